/*
 * Robolectric tests that check the LitePal models NotificationInfo and ClipboardData persist as
 * expected: saving assigns increasing ids, where, order, count and deleteAll see the stored rows,
 * and saving an already saved object updates its row.
 */
package com.torsavio.security.clean.data.db.model;

import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationInfo;
import com.torsavio.security.clean.data.db.model.security.ClipboardData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoredRowsTest {

    @Test
    public void notificationsAreStoredFoundByQueryAndDeleted() {
        // The single quote in the title checks that values pass through query arguments unchanged.
        NotificationInfo first = new NotificationInfo(7, "com.a", "t", 100L, "Title ' quoted", "body");
        NotificationInfo second = new NotificationInfo(8, "com.b", null, 200L, "Other", "x");
        assertTrue(first.save());
        assertTrue(second.save());
        assertTrue(first.getId() > 0 && second.getId() > first.getId());

        List<NotificationInfo> found = DataSupport.where("targetPackage = ?", "com.a").find(NotificationInfo.class);
        assertEquals(1, found.size());
        assertEquals("Title ' quoted", found.get(0).getNotificationTitle());
        assertEquals(100L, found.get(0).getPostTime());
        // pendingIntent does not come back from the row, so it reads null after a query.
        assertNull(found.get(0).pendingIntent);
        assertEquals("com.b", DataSupport.order("postTime desc").findFirst(NotificationInfo.class).getTargetPackage());

        found.get(0).delete();
        assertEquals(1, DataSupport.count(NotificationInfo.class));
        // After the delete only post time 200 is left, which is over 150, so exactly 1 row goes.
        assertEquals(1, DataSupport.deleteAll(NotificationInfo.class, "postTime > ?", "150"));
        assertEquals(0, DataSupport.findAll(NotificationInfo.class).size());
    }

    @Test
    public void aSavedRowIsUpdatedInPlace() {
        ClipboardData data = new ClipboardData();
        data.setData("one");
        data.save();
        data.setData("two");
        // The second save finds an id already set, so it updates that row and the count stays 1.
        data.save();
        List<ClipboardData> all = DataSupport.findAll(ClipboardData.class);
        assertEquals(1, all.size());
        assertEquals("two", all.get(0).getData());
    }
}

/*
 * Stores one clipboard entry, the text and its creation time, as a LitePal DataSupport row with
 * only plain getters and setters.
 */
package com.torsavio.security.clean.data.db.model.security;

import org.litepal.crud.DataSupport;

public class ClipboardData extends DataSupport {
   public long createTime;
   public String data;

   public ClipboardData() {
   }

   public long getCreateTime() {
      return createTime;
   }

   public String getData() {
      return data;
   }

   public void setCreateTime(long createTime) {
      this.createTime = createTime;
   }

   public void setData(String data) {
      this.data = data;
   }
}

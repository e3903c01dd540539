/*
 * Builds JSON event records for line-item events, ad-unit events and caller-built events, and
 * stamps each with a fresh lowercase UUID "id" and a millisecond "ts". Every path ends in
 * reportEvent, which sends the record to the default SDK context's event sink when one exists. The
 * record then goes to EventDispatcher.dispatch, keyed by its "neid". The two builders wrap all
 * their work in catches for Exception and Error, so a bad field only prints a stack trace.
 */
package unnamed;

import android.text.TextUtils;

import com.taurusx.ads.core.api.TaurusXAds;
import com.taurusx.ads.core.api.listener.AdError;

import java.util.UUID;

import org.json.JSONObject;

public class AdEventLogger {


    /**
     * The body is empty, so the debug strings the other methods build are discarded.
     */
    public static void logDebug(String msg) {
    }

    /**
     * Reads the line item and its ad unit from data; fields such as eid, abt, nsdkv and msdkv are
     * added only when set, while props always goes in.
     */
    public static void logLineItemEvent(LineItemEventData data) {
        try {
            JSONObject jo = new JSONObject();
            LineItem lineItem = data.getLineItem();
            AdUnit adUnit = lineItem.z();

            int neid = data.getNewEventId();

            jo.put("id", UUID.randomUUID().toString().toLowerCase());
            jo.put("ts", System.currentTimeMillis());
            if (data.getEventId() > 0)
                jo.put("eid", data.getEventId());
            jo.put("neid", neid);

            JSONObject props = new JSONObject();
            if (data.getDuration() > 0)
                props.put("duration", String.valueOf(data.getDuration()));
            props.put("nwad", lineItem.getNetworkAdUnitId());
            int fd = data.getFeedAdCount();
            if (fd > 0) {
                props.put("fdadc", String.valueOf(fd));
                int idx = data.getFeedAdIndex();
                // The index is stored one-based after the count, so a count of 5 with index 2
                // gives "5-3".
                if (idx >= 0)
                    props.put("fdadi", fd + "-" + (idx + 1));
            }

            jo.put("props", props);


            jo.put("ad", adUnit.getId());

            AdError error = data.getError();
            if (error != null) {
                // Falls back to the short message when the line-item message is null or empty; the
                // code and text are stored as a JSON string, not as a nested object.
                String msg = error.getLineItemMessage();
                if (TextUtils.isEmpty(msg))
                    msg = error.getShortMessage();
                JSONObject tmp = new JSONObject();
                tmp.put("code", error.getLineItemCode());
                tmp.put("error", msg);
                jo.put("msg", tmp.toString());
            }
            if (adUnit.getSegment() != null)
                jo.put("seg", adUnit.getSegment().getId());
            jo.put("li", lineItem.q());
            jo.put("nw", lineItem.getNetwork().getNetworkId());
            jo.put("med", lineItem.c());
            String abt = adUnit.h();
            if (!TextUtils.isEmpty(abt))
                jo.put("abt", abt);
            jo.put("req", data.getRequestId());
            if (neid == 3000
                    || neid == 3001)
                jo.put("adreq", data.getAdRequestId());
            // res takes an explicit result of 0 or more first, then the mapped error code, else 1;
            // for example, result -1 with error code 2 gives res 3.
            if (data.getResult() >= 0)
                jo.put("res", data.getResult());
            else if (error != null)
                jo.put("res", mapErrorCode(error, false));
            else
                jo.put("res", 1);
            jo.put("sc", data.getSc());
            String nsdkv = lineItem.getNetworkSdkVersion();
            if (!TextUtils.isEmpty(nsdkv))
                jo.put("nsdkv", nsdkv);
            String mSdkVersion = lineItem.getMediationVersion();
            if (!TextUtils.isEmpty(mSdkVersion))
                jo.put("msdkv", mSdkVersion);
            jo.put("bidfloor", lineItem.getEcpm());
            jo.put("cb", lineItem.x());


            logDebug("LineItemEvent: " + jo);
            reportEvent(jo);

            EventDispatcher.dispatch(neid, jo);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static void logAdUnitEvent(AdUnitEventData data) {
        try {
            JSONObject jo = new JSONObject();
            AdUnit adUnit = data.getAdUnit();
            LineItem lineItem = data.getLineItem();
            AdError error = data.getError();

            int neid = data.getNewEventId();

            jo.put("id", UUID.randomUUID().toString().toLowerCase());
            jo.put("ts", System.currentTimeMillis());
            if (data.getEventId() > 0)
                jo.put("eid", data.getEventId());
            jo.put("neid", neid);

            jo.put("ad", adUnit.getId());

            // Only a 2001 event that carries a line item and no error names the network and line
            // item, here and in props below.
            if (neid == 2001
                    && lineItem != null && error == null) {
                jo.put("nw", lineItem.getNetwork().getNetworkId());
                jo.put("li", lineItem.q());
            }
            if (neid == 2000
                    || neid == 2001)
                jo.put("adreq", adUnit.x());
            String abt = adUnit.h();
            if (!TextUtils.isEmpty(abt))
                jo.put("abt", abt);
            if (data.getResult() >= 0)
                jo.put("res", data.getResult());
            else if (error != null)
                jo.put("res", mapErrorCode(error, true));
            else
                jo.put("res", 1);

            JSONObject props = new JSONObject();
            if (data.getDuration() > 0)
                props.put("duration", String.valueOf(data.getDuration()));
            if (data.getFeedAdCount() > 0)
                props.put("fdadc", String.valueOf(data.getFeedAdCount()));
            if (neid == 2001
                    && lineItem != null && error == null) {
                props.put("nwad", lineItem.getNetworkAdUnitId());
            }

            // Unlike the line-item record, props is omitted when it is empty.
            if (props.length() > 0)
                jo.put("props", props);

            // Ad-unit errors record only the inner message and no code, and nothing at all when
            // that message is empty.
            if (error != null) {
                String msg = error.getInnerMessage();
                if (!TextUtils.isEmpty(msg)) {
                    JSONObject tmp = new JSONObject();
                    tmp.put("error", msg);
                    jo.put("msg", tmp.toString());
                }
            }
            jo.put("cb", adUnit.u());

            logDebug("AdUnitEvent: " + jo);
            reportEvent(jo);

            EventDispatcher.dispatch(neid, jo);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    // Maps an AdError code to the reported result code
    public static int mapErrorCode(AdError error, boolean isAdUnit) {
        switch (error.getCode()) {
            case 1:
                return 9;
            case 2:
                return 3;
            case 3:
                // Code 3 is the only case that depends on the caller: ad-unit events get 4 and
                // line-item events get 5; codes outside 1 to 6 give 0.
                return isAdUnit ? 4 : 5;
            case 4:
                return 2;
            case 5:
                return 10;
            case 6:
                return 11;
            default:
                return 0;
        }
    }

    /**
     * Overwrites any id and ts already in jo and sets res to 1 when it is absent or -1; a null jo
     * is ignored.
     */
    public static void logEvent(JSONObject jo) {
        if (jo == null)
            return;
        try {
            jo.put("id", UUID.randomUUID().toString().toLowerCase());
            jo.put("ts", System.currentTimeMillis());
            if (jo.optInt("res", -1) == -1)
                jo.put("res", 1);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        logDebug("Event: " + jo);
        reportEvent(jo);

        // A record without neid is dispatched under -1.
        EventDispatcher.dispatch(
                jo.optInt("neid", -1), jo);
    }

    public static void reportEvent(JSONObject jo) {
        // Casts the SDK's default instance to AdsContext; with no event sink set, the record is
        // not sent.
        AdsContext context = (AdsContext) TaurusXAds.getDefault();
        EventSink sink = context.getEventSink();
        if (sink != null)
            sink.send(jo);
    }
}

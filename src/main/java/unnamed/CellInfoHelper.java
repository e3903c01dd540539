/*
 * Collects the device's visible mobile cells as a JSON array with one object per distinct cell. A
 * static collector is chosen once when the class loads. On API 23 and above it reads
 * getAllCellInfo and writes type-specific fields for GSM, LTE, WCDMA and CDMA cells. Below API 23
 * it reads neighboring-cell info: cid, lac, rssi, psc and network type. Both collectors return
 * null for a null context and an empty array when the platform gives no list or denies access, and
 * they skip entries that fail on their own.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CellInfoHelper {
    /**
     * The field is typed as the base class so it can hold either collector, and callers call
     * collectCellInfo on it without checking the API level themselves.
     */
    public static final LegacyCellInfoCollector collector;

    static {
        collector = ((Build.VERSION.SDK_INT >= 23) ? new Api23CellInfoCollector() : new LegacyCellInfoCollector());
    }

    @TargetApi(value=23)
    public static class Api23CellInfoCollector extends LegacyCellInfoCollector {

        @Override  // unnamed.CellInfoHelper$LegacyCellInfoCollector
        public JSONArray collectCellInfo(Context context) {
            if(context == null) {
                return null;
            }

            // "phone" is the TelephonyManager system service name, looked up through the
            // application context.
            TelephonyManager telephonyManager = (TelephonyManager)context.getApplicationContext().getSystemService("phone");
            JSONArray result = new JSONArray();
            try {
                // If the platform denies access, the SecurityException is caught below and the
                // still-empty array is returned.
                List cellInfo = telephonyManager.getAllCellInfo();
                // Holds the identities already emitted. contains relies on CellIdentity equality,
                // so two entries with equal identities, for example two matching CellInfoGsm
                // cells, produce one JSON object.
                ArrayList arr = new ArrayList();
                if(cellInfo == null) {
                    return result;
                }

                for(int i = 0; i < cellInfo.size(); ++i) {
                    // Each entry has its own try, so an exception from one cell is printed and the
                    // loop moves on to the next cell.
                    try {
                        Object cellIdentity = null;
                        CellInfo apiCellInfo = (CellInfo)cellInfo.get(i);
                        // Key sets differ by cell type. GSM and WCDMA use lac, LTE uses tac, and
                        // only WCDMA adds psc. CDMA has nid, sid and bid but no cellId, mcc or
                        // mnc. Any other CellInfo subclass adds nothing.
                        if(apiCellInfo instanceof CellInfoGsm) {
                            CellSignalStrengthGsm signal = ((CellInfoGsm)apiCellInfo).getCellSignalStrength();
                            cellIdentity = ((CellInfoGsm)apiCellInfo).getCellIdentity();
                            // The identity is recorded only after its object is added, so if a put
                            // throws, neither happens and a later duplicate can still be emitted.
                            if(!arr.contains(cellIdentity)) {
                                JSONObject obj = new JSONObject();
                                obj.put("cellId", ((CellIdentityGsm)cellIdentity).getCid());
                                obj.put("lac", ((CellIdentityGsm)cellIdentity).getLac());
                                obj.put("dbm", signal.getDbm());
                                obj.put("mcc", ((CellIdentityGsm)cellIdentity).getMcc());
                                obj.put("mnc", ((CellIdentityGsm)cellIdentity).getMnc());
                                result.put(obj);
                                arr.add(cellIdentity);
                            }
                        }
                        else if(apiCellInfo instanceof CellInfoLte) {
                            CellSignalStrengthLte signal = ((CellInfoLte)apiCellInfo).getCellSignalStrength();
                            cellIdentity = ((CellInfoLte)apiCellInfo).getCellIdentity();
                            if(!arr.contains(cellIdentity)) {
                                JSONObject obj = new JSONObject();
                                obj.put("cellId", ((CellIdentityLte)cellIdentity).getCi());
                                obj.put("tac", ((CellIdentityLte)cellIdentity).getTac());
                                obj.put("dbm", signal.getDbm());
                                obj.put("mcc", ((CellIdentityLte)cellIdentity).getMcc());
                                obj.put("mnc", ((CellIdentityLte)cellIdentity).getMnc());
                                result.put(obj);
                                arr.add(cellIdentity);
                            }
                        }
                        else if(apiCellInfo instanceof CellInfoWcdma) {
                            CellSignalStrengthWcdma signal = ((CellInfoWcdma)apiCellInfo).getCellSignalStrength();
                            cellIdentity = ((CellInfoWcdma)apiCellInfo).getCellIdentity();
                            if(!arr.contains(cellIdentity)) {
                                JSONObject obj = new JSONObject();
                                obj.put("cellId", ((CellIdentityWcdma)cellIdentity).getCid());
                                obj.put("lac", ((CellIdentityWcdma)cellIdentity).getLac());
                                obj.put("dbm", signal.getDbm());
                                obj.put("psc", ((CellIdentityWcdma)cellIdentity).getPsc());
                                obj.put("mcc", ((CellIdentityWcdma)cellIdentity).getMcc());
                                obj.put("mnc", ((CellIdentityWcdma)cellIdentity).getMnc());
                                result.put(obj);
                                arr.add(cellIdentity);
                            }
                        }
                        else if(apiCellInfo instanceof CellInfoCdma) {
                            CellSignalStrengthCdma signal = ((CellInfoCdma)apiCellInfo).getCellSignalStrength();
                            cellIdentity = ((CellInfoCdma)apiCellInfo).getCellIdentity();
                            if(!arr.contains(cellIdentity)) {
                                JSONObject obj = new JSONObject();
                                obj.put("nid", ((CellIdentityCdma)cellIdentity).getNetworkId());
                                obj.put("sid", ((CellIdentityCdma)cellIdentity).getSystemId());
                                obj.put("bid", ((CellIdentityCdma)cellIdentity).getBasestationId());
                                obj.put("dbm", signal.getDbm());
                                result.put(obj);
                                arr.add(cellIdentity);
                            }
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch(SecurityException e) {
                e.printStackTrace();
            }
            return result;
        }
    }


    /**
     * The base collector, used below API 23. The subclass replaces collectCellInfo entirely and
     * shares none of this code.
     */
    public static class LegacyCellInfoCollector {
        public JSONArray collectCellInfo(Context context) {
            if(context == null) {
                return null;
            }

            TelephonyManager telephonyManager = (TelephonyManager)context.getApplicationContext().getSystemService("phone");
            JSONArray result = new JSONArray();
            try {
                // A null list from the platform gives the empty array instead of null.
                List cellInfo = telephonyManager.getNeighboringCellInfo();
                ArrayList arr = new ArrayList();
                if(cellInfo == null) {
                    return result;
                }

                for(int i = 0; i < cellInfo.size(); ++i) {
                    try {
                        NeighboringCellInfo cell = (NeighboringCellInfo)cellInfo.get(i);
                        // Deduplicates by cid alone, boxed to Integer so contains compares values.
                        // For example, two neighbors with cid 42 but different lac keep only the
                        // first.
                        if(!arr.contains(Integer.valueOf(cell.getCid()))) {
                            JSONObject obj = new JSONObject();
                            obj.put("cellId", cell.getCid());
                            obj.put("lac", cell.getLac());
                            obj.put("rssi", cell.getRssi());
                            obj.put("psc", cell.getPsc());
                            obj.put("networktype", cell.getNetworkType());
                            arr.add(Integer.valueOf(cell.getCid()));
                            result.put(obj);
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch(SecurityException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

}

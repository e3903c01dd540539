// Stand-in for the ASUS push/OAID client's parcel of a request: its URI and body bytes.
package cn.asus.push;

import android.os.Parcel;
import android.os.Parcelable;

public class DataBuffer implements Parcelable {
    public String uri;
    public byte[] body;

    public DataBuffer(String uri, byte[] body) {
        this.uri = uri;
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeByteArray(body);
    }

    public static final Creator<DataBuffer> CREATOR = new Creator<DataBuffer>() {
        @Override
        public DataBuffer createFromParcel(Parcel in) {
            return new DataBuffer(in.readString(), in.createByteArray());
        }

        @Override
        public DataBuffer[] newArray(int size) {
            return new DataBuffer[size];
        }
    };
}

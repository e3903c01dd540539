// Stand-in for the Udesk customer-service SDK.
// The photo view that a gesture listener drives (obfuscated member names kept as the callers use them).
package cn.udesk.xphotoview;

public interface IXphotoView {
    void a();

    void b();

    void c(boolean value);
}

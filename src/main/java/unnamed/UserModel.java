package unnamed;

/** The coin account of this device as the coin server knows it. */
public class UserModel {
    public String userId;
    public String userName;
    public String avatarUrl;
    public Object accountInfo;
}

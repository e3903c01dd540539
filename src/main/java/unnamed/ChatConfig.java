/*
 * Holds chat screen settings assembled through the nested Builder. Callers set public fields or
 * chained setters on a Builder, and build() hands it to the ChatConfig constructor, which copies
 * the values over, mostly through the Builder's static getters. The constructor assigns every
 * instance field, so ChatConfig's own initializers never survive construction and the Builder's
 * initializers are the effective defaults. Maps, lists and callbacks are passed by reference, so a
 * config and its builder share them.
 */
package unnamed;

import cn.udesk.model.UdeskCommodityItem;

import java.util.List;
import java.util.Map;

import udesk.core.model.Product;

public class ChatConfig {
    /**
     * sEnabled is static, so it is one value for the whole process, and neither the Builder nor
     * the constructor touches it.
     */
    public static boolean sEnabled = true;
    
    /**
     * The initial values in this block are all overwritten by the constructor. For example,
     * titleColor starts at -1 here, but a default-built config holds ColorResIds.color_1850cc from
     * the Builder.
     */
    public int ownerId = -1;
    public int agentId = -1;
    public int groupId = -1;
    public int visitorId = -1;
    public int sessionType = -1;
    public int cameraType = -1;
    public int pageType = -1;
    public int orientationMode = -1;
    public int inputType = -1;
    public int maxImageCount = -1;
    public int maxVideoSeconds = -1;
    public int maxTextLength = -1;
    public int themeColor = -1;
    public int textColor = -1;
    public int avatarSize = -1;
    public int bubbleStyle = -1;
    public int titleColor = -1;
    public int subtitleColor = -1;
    public int unreadCount = 0;
    public boolean enableSound = true;
    public boolean enableVibrate = true;
    public boolean enableRecord = true;
    public boolean enableImage = true;
    public boolean enableFile = true;
    public boolean enableLocation = false;
    public boolean enableEmoji = true;
    public boolean enableTyping = true;
    public boolean showRobot = false;
    public boolean showQueue = false;
    public boolean enableRating = true;
    public boolean enableHistory = true;
    public boolean enableTransfer = true;
    /**
     * The message cap of 1024 matches the Builder default and is replaced by whatever the builder
     * field holds at build time.
     */
    public int maxMessageCount = 1024;
    public String markText = "mark";
    /**
     * The trailing space in the default label is part of the value and is carried over unchanged.
     */
    public String otherLabel = "other ";
    public String screenOrientation = "portrait";
    public boolean hideTitle = false;
    public boolean showProgress = false;
    /**
     * params, headers and attributes stay null unless set on the builder. The constructor copies
     * the reference, so later edits to a map passed to setParams also show up in this config.
     */
    public Map<String, String> params;
    public Map<String, String> headers;
    public Map<String, String> attributes;
    public String title;
    public String subtitle;
    public String avatarUrl;
    public UdeskCommodityItem commodity;
    public CommodityCallback commodityItem;
    public ChatCallback callbackA;
    public OrderCallback callbackB;
    public RedirectListener listenerA;
    public SurveyListener listenerB;
    public List<FunctionItem> adapterA;
    public ItemClickListener rcList;
    public ItemClickListener productA;
    public List<ProductItem> productB;
    public List<ProductItem> wcListA;
    public ConfigLoader wcListB;
    public Class<?> configA;
    public String targetClass;
    public String tagText;
    public boolean showAdvanced;
    public Product tagName;
    public String productName;
    public boolean keepAlive = true;
    public String extraTag;
    
    /**
     * Builds from a fresh Builder with nothing set, so every value is a Builder default, and every
     * map, list and callback is null.
     */
    public static ChatConfig create() {
        return new Builder().build();
    }
    
    /**
     * Takes the builder's values as they are at this moment. Later changes to the builder's
     * primitive or String fields do not reach this config, but changes made inside a shared map or
     * list do.
     */
    public ChatConfig(Builder builder) {
        this.ownerId = Builder.getOwnerId(builder);
        // A few values, such as agentId and groupId, are read from the builder's public field
        // instead of through a static getter. Both routes return the same stored value.
        this.agentId = builder.agentId;
        this.groupId = builder.groupId;
        this.visitorId = Builder.getVisitorId(builder);
        this.sessionType = Builder.getSessionType(builder);
        this.cameraType = Builder.getCameraType(builder);
        this.pageType = Builder.getPageType(builder);
        this.orientationMode = Builder.getOrientationMode(builder);
        this.inputType = Builder.getInputType(builder);
        this.maxImageCount = Builder.getMaxImageCount(builder);
        this.maxVideoSeconds = Builder.getMaxVideoSeconds(builder);
        this.maxTextLength = Builder.getMaxTextLength(builder);
        this.themeColor = Builder.getThemeColor(builder);
        this.textColor = Builder.getTextColor(builder);
        // avatarSize is -1 by default and becomes 0 after setShowAvatar(false).
        this.avatarSize = builder.avatarSize;
        this.bubbleStyle = builder.bubbleStyle;
        // The title and subtitle colors default to a color resource id, not -1, because the
        // Builder's initializers differ from this class's.
        this.titleColor = Builder.getTitleColor(builder);
        this.subtitleColor = Builder.getSubtitleColor(builder);
        this.unreadCount = builder.unreadCount;
        this.enableSound = Builder.getEnableSound(builder);
        this.markText = Builder.getMarkText(builder);
        this.enableVibrate = Builder.getEnableVibrate(builder);
        this.enableRecord = Builder.getEnableRecord(builder);
        this.enableImage = Builder.getEnableImage(builder);
        this.enableFile = Builder.getEnableFile(builder);
        this.enableLocation = Builder.getEnableLocation(builder);
        this.enableEmoji = Builder.getEnableEmoji(builder);
        this.enableTyping = Builder.getEnableTyping(builder);
        this.showRobot = Builder.getShowRobot(builder);
        this.showQueue = Builder.getShowQueue(builder);
        this.enableRating = Builder.getEnableRating(builder);
        this.enableHistory = Builder.getEnableHistory(builder);
        this.enableTransfer = Builder.getEnableTransfer(builder);
        this.maxMessageCount = Builder.getMaxMessageCount(builder);
        this.otherLabel = Builder.getOtherLabel(builder);
        this.screenOrientation = Builder.getScreenOrientation(builder);
        // hideTitle is the inverse of what setShowTitle received; for example, setShowTitle(false)
        // leaves true here.
        this.hideTitle = Builder.getHideTitle(builder);
        this.params = Builder.getParams(builder);
        this.headers = Builder.getHeaders(builder);
        this.attributes = Builder.getAttributes(builder);
        this.title = Builder.getTitle(builder);
        this.subtitle = Builder.getSubtitle(builder);
        Builder.getAvatarUrl(builder);
        this.avatarUrl = Builder.getCommodityItemText(builder);
        this.commodity = Builder.getCommodityItem(builder);
        this.commodityItem = builder.commodityItem;
        this.callbackA = builder.callbackA;
        this.callbackB = Builder.getCallbackB(builder);
        this.listenerA = Builder.getListenerB(builder);
        this.listenerB = Builder.getAdapterA(builder);
        this.adapterA = Builder.getRcList(builder);
        this.rcList = Builder.getProductA(builder);
        this.productA = Builder.getProductB(builder);
        this.productB = Builder.getWcListA(builder);
        this.wcListA = Builder.getWcListB(builder);
        this.wcListB = Builder.getConfigA(builder);
        this.configA = Builder.getTargetClass(builder);
        this.targetClass = Builder.getTagText(builder);
        Builder.isAdvancedFlag(builder);
        this.tagText = Builder.getTagName(builder);
        Builder.isHideFlag(builder);
        this.showProgress = Builder.isProgressFlag(builder);
        this.tagName = Builder.getProduct(builder);
        this.productName = Builder.getExtraTag(builder);
        this.showAdvanced = builder.showAdvanced;
        this.keepAlive = builder.keepAlive;
        // extraTag comes from the builder's extraTagValue, which is initialized to an empty
        // string, so a default config never holds null here.
        this.extraTag = builder.extraTagValue;
    }
    
    /**
     * A mutable collector for ChatConfig values. Every field is public and can be set directly,
     * and only a few fields have chained setters that return this. The static getters take the
     * builder as an argument and are what the ChatConfig constructor reads through.
     */
    public static class Builder {
        /**
         * The initializers below are the values every built ChatConfig ends up with when nothing
         * is set.
         */
        public boolean showAdvanced = false;
        public boolean keepAlive = true;
        public String extraTagValue = "";
        
        public int ownerId = -1;
        public int agentId = -1;
        public int groupId = -1;
        public int visitorId = -1;
        public int sessionType = -1;
        public int cameraType = -1;
        public int pageType = -1;
        public int orientationMode = -1;
        public int inputType = -1;
        public int maxImageCount = -1;
        public int maxVideoSeconds = -1;
        public int maxTextLength = -1;
        public int themeColor = -1;
        public int textColor = -1;
        public int avatarSize = -1;
        public int bubbleStyle = -1;
        /**
         * Unlike the other int settings, both title colors start at a color resource id rather
         * than -1.
         */
        public int titleColor = ColorResIds.color_1850cc;
        public int subtitleColor = ColorResIds.color_1850cc;
        public int unreadCount = 0;
        public boolean enableSound = true;
        public boolean enableVibrate = true;
        public boolean enableRecord = true;
        public boolean enableImage = true;
        public boolean enableFile = true;
        public boolean enableLocation = false;
        public boolean enableEmoji = true;
        public boolean enableTyping = true;
        public boolean showRobot = false;
        public boolean showQueue = false;
        public boolean enableRating = true;
        public boolean enableHistory = true;
        public boolean enableTransfer = true;
        public int maxMessageCount = 1024;
        public String markText = "mark";
        public String otherLabel = "other ";
        public String screenOrientation = "portrait";
        public boolean hideTitle = false;
        /**
         * Reference fields stay null until they are set; the builder never allocates an empty map
         * or list.
         */
        public Map<String, String> params;
        public Map<String, String> headers;
        public Map<String, String> attributes;
        public String title;
        public String subtitle;
        public String avatarUrl;
        public String commodityItemText;
        public UdeskCommodityItem commodity;
        public CommodityCallback commodityItem;
        public ChatCallback callbackA;
        public OrderCallback callbackB;
        public RedirectListener listenerB;
        public SurveyListener adapterA;
        public List<FunctionItem> rcList;
        public ItemClickListener productA;
        public ItemClickListener productB;
        public List<ProductItem> wcListA;
        public List<ProductItem> wcListB;
        public ConfigLoader configA;
        public Class<?> targetClass;
        public String tagText;
        public boolean advancedFlag;
        public String tagName;
        public boolean hideFlag;
        public boolean progressFlag;
        public Product product;
        public String extraTag;
        
        /**
         * Does no setup; all defaults come from the field initializers.
         */
        public Builder() {
        }
        
        /**
         * Returns the stored reference itself, raw-typed. The constructor assigns it to a
         * Map<String, String> field without copying it.
         */
        public static Map getParams(Builder builder) {
            return builder.params;
        }
        
        public static Map getHeaders(Builder builder) {
            return builder.headers;
        }
        
        public static Map getAttributes(Builder builder) {
            return builder.attributes;
        }
        
        public static String getTitle(Builder builder) {
            return builder.title;
        }
        
        public static String getSubtitle(Builder builder) {
            return builder.subtitle;
        }
        
        public static String getAvatarUrl(Builder builder) {
            return builder.avatarUrl;
        }
        
        public static String getCommodityItemText(Builder builder) {
            return builder.commodityItemText;
        }
        
        public static UdeskCommodityItem getCommodityItem(Builder builder) {
            return builder.commodity;
        }
        
        public static int getPageType(Builder builder) {
            return builder.pageType;
        }
        
        public static OrderCallback getCallbackB(Builder builder) {
            return builder.callbackB;
        }
        
        public static RedirectListener getListenerB(Builder builder) {
            return builder.listenerB;
        }
        
        public static SurveyListener getAdapterA(Builder builder) {
            return builder.adapterA;
        }
        
        public static List getRcList(Builder builder) {
            return builder.rcList;
        }
        
        public static ItemClickListener getProductA(Builder builder) {
            return builder.productA;
        }
        
        public static ItemClickListener getProductB(Builder builder) {
            return builder.productB;
        }
        
        public static List getWcListA(Builder builder) {
            return builder.wcListA;
        }
        
        public static List getWcListB(Builder builder) {
            return builder.wcListB;
        }
        
        public static ConfigLoader getConfigA(Builder builder) {
            return builder.configA;
        }
        
        public static Class getTargetClass(Builder builder) {
            return builder.targetClass;
        }
        
        public static int getOrientationMode(Builder builder) {
            return builder.orientationMode;
        }
        
        public static String getTagText(Builder builder) {
            return builder.tagText;
        }
        
        public static boolean isAdvancedFlag(Builder builder) {
            return builder.advancedFlag;
        }
        
        public static String getTagName(Builder builder) {
            return builder.tagName;
        }
        
        public static boolean isHideFlag(Builder builder) {
            return builder.hideFlag;
        }
        
        public static boolean isProgressFlag(Builder builder) {
            return builder.progressFlag;
        }
        
        public static Product getProduct(Builder builder) {
            return builder.product;
        }
        
        public static int getOwnerId(Builder builder) {
            return builder.ownerId;
        }
        
        public static String getExtraTag(Builder builder) {
            return builder.extraTag;
        }
        
        public static int getInputType(Builder builder) {
            return builder.inputType;
        }
        
        public static int getMaxImageCount(Builder builder) {
            return builder.maxImageCount;
        }
        
        public static int getMaxVideoSeconds(Builder builder) {
            return builder.maxVideoSeconds;
        }
        
        public static int getMaxTextLength(Builder builder) {
            return builder.maxTextLength;
        }
        
        public static int getVisitorId(Builder builder) {
            return builder.visitorId;
        }
        
        public static int getThemeColor(Builder builder) {
            return builder.themeColor;
        }
        
        public static int getTextColor(Builder builder) {
            return builder.textColor;
        }
        
        public static int getTitleColor(Builder builder) {
            return builder.titleColor;
        }
        
        public static int getSubtitleColor(Builder builder) {
            return builder.subtitleColor;
        }
        
        public static boolean getEnableSound(Builder builder) {
            return builder.enableSound;
        }
        
        public static String getMarkText(Builder builder) {
            return builder.markText;
        }
        
        public static boolean getEnableVibrate(Builder builder) {
            return builder.enableVibrate;
        }
        
        public static boolean getEnableRecord(Builder builder) {
            return builder.enableRecord;
        }
        
        public static boolean getEnableImage(Builder builder) {
            return builder.enableImage;
        }
        
        public static boolean getEnableFile(Builder builder) {
            return builder.enableFile;
        }
        
        public static int getSessionType(Builder builder) {
            return builder.sessionType;
        }
        
        public static boolean getEnableLocation(Builder builder) {
            return builder.enableLocation;
        }
        
        public static boolean getEnableEmoji(Builder builder) {
            return builder.enableEmoji;
        }
        
        public static boolean getEnableTyping(Builder builder) {
            return builder.enableTyping;
        }
        
        public static boolean getShowRobot(Builder builder) {
            return builder.showRobot;
        }
        
        public static boolean getShowQueue(Builder builder) {
            return builder.showQueue;
        }
        
        public static boolean getEnableRating(Builder builder) {
            return builder.enableRating;
        }
        
        public static boolean getEnableHistory(Builder builder) {
            return builder.enableHistory;
        }
        
        public static boolean getEnableTransfer(Builder builder) {
            return builder.enableTransfer;
        }
        
        public static int getMaxMessageCount(Builder builder) {
            return builder.maxMessageCount;
        }
        
        public static String getOtherLabel(Builder builder) {
            return builder.otherLabel;
        }
        
        public static int getCameraType(Builder builder) {
            return builder.cameraType;
        }
        
        public static String getScreenOrientation(Builder builder) {
            return builder.screenOrientation;
        }
        
        public static boolean getHideTitle(Builder builder) {
            return builder.hideTitle;
        }
        
        /**
         * Each call constructs a new ChatConfig, so one builder can produce several configs that
         * share its maps, lists and callbacks.
         */
        public ChatConfig build() {
            return new ChatConfig(this);
        }
        
        /**
         * Stores the caller's map without copying; passing null clears any map set earlier.
         * Returns this so setters can be chained.
         */
        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }
        
        /**
         * Chained setter; vibration is already enabled by default.
         */
        public Builder setEnableVibrate(boolean enableVibrate) {
            this.enableVibrate = enableVibrate;
            return this;
        }
        
        /**
         * Chained setter; image sending is already enabled by default.
         */
        public Builder setEnableImage(boolean enableImage) {
            this.enableImage = enableImage;
            return this;
        }

        /**
         * Encodes the flag into avatarSize: true gives -1, the default, and false gives 0. Either
         * way it overwrites any size assigned directly to the field.
         */
        public Builder setShowAvatar(boolean showAvatar) {
            this.avatarSize = showAvatar ? -1 : 0;
            return this;
        }

        /**
         * Stored inverted, so setShowTitle(true) sets hideTitle to false, which matches the
         * default.
         */
        public Builder setShowTitle(boolean showTitle) {
            this.hideTitle = !showTitle;
            return this;
        }
        
    }
}

package unnamed;

/** EventBus event with no data. */
public class WechatSelectionChangedEvent {
}

package unnamed;

import java.util.Arrays;
import java.util.List;

/** The news channels: titles and the ids the news pages load by, index for index. */
public class NewsChannels {
    public static final List<String> titles = Arrays.asList("推荐", "热点", "科技", "娱乐", "体育", "财经");
    public static final List<String> ids = Arrays.asList("__all__", "news_hot", "news_tech", "news_entertainment", "news_sports", "news_finance");
}

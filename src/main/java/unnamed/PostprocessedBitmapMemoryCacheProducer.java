/*
 * Memory cache for postprocessed images. Requests with no postprocessor, or one without a
 * postprocessor cache key, go to nextProducer untouched, with no listener events from this
 * producer. Otherwise a hit is delivered as the final result, and a miss forwards the request
 * through a PostprocessedConsumer that writes results back under the same postprocessed key.
 */
package unnamed;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.ImmutableMap;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.DelegatingConsumer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.ProducerListener;
import com.facebook.imagepipeline.request.Postprocessor;
import com.facebook.imagepipeline.request.RepeatedPostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Bitmap memory cache producer for post-processed images.
 *
 * <p> Requests without a postprocessor cache key are passed straight to nextProducer.
 */
public class PostprocessedBitmapMemoryCacheProducer implements Producer<CloseableReference<CloseableImage>> {
  static final String PRODUCER_NAME = "PostprocessedBitmapMemoryCacheProducer";

  public final MemoryCache<CacheKey, CloseableImage> memoryCache;
  public final CacheKeyFactory cacheKeyFactory;
  public final Producer<CloseableReference<CloseableImage>> nextProducer;

  public PostprocessedBitmapMemoryCacheProducer(
      MemoryCache<CacheKey, CloseableImage> memoryCache,
      CacheKeyFactory cacheKeyFactory,
      Producer<CloseableReference<CloseableImage>> nextProducer) {
    this.memoryCache = memoryCache;
    this.cacheKeyFactory = cacheKeyFactory;
    this.nextProducer = nextProducer;
  }

  @Override
  public void produceResults(
      Consumer<CloseableReference<CloseableImage>> consumer, ProducerContext producerContext) {
    final ProducerListener listener = producerContext.getListener();
    final String requestId = producerContext.getId();
    final ImageRequest imageRequest = producerContext.getImageRequest();
    final Object callerContext = producerContext.getCallerContext();

    final Postprocessor postprocessor = imageRequest.getPostprocessor();

    // check if we're handling the request & bitmap cache already
    if (postprocessor == null || postprocessor.getPostprocessorCacheKey() == null) {
      // skip bitmap memory cache and propagate to next producer
      nextProducer.produceResults(consumer, producerContext);
      return;
    }

    // notify listeners
    listener.onProducerStart(requestId, getProducerName());

    final CacheKey cacheKey = cacheKeyFactory.getPostprocessedBitmapCacheKey(imageRequest, callerContext);
    final CloseableReference<CloseableImage> cachedReference = memoryCache.get(cacheKey);
    // A hit counts as final whatever its quality info, unlike the plain bitmap producer.
    if (cachedReference != null) {
      // notify listeners
      listener.onProducerFinishWithSuccess(
          requestId,
          getProducerName(),
          listener.requiresExtraMap(requestId) ? ImmutableMap.of("cached_value_found", "true") : null);
      listener.onUltimateProducerReached(requestId, PRODUCER_NAME, true);

      consumer.onProgressUpdate(1);
      consumer.onNewResult(cachedReference, true);
      // Closing after delivery releases only this method's reference; a consumer that keeps the
      // hit must hold its own reference.
      cachedReference.close();
    } else {
      // True only for a RepeatedPostprocessor; this flag decides whether intermediate results are
      // cached and forwarded.
      final boolean isFinalPostprocessor = postprocessor instanceof RepeatedPostprocessor;
      final Consumer<CloseableReference<CloseableImage>> cachingConsumer =
          new PostprocessedConsumer(
              consumer, cacheKey, isFinalPostprocessor, memoryCache);

      // notify listeners
      listener.onProducerFinishWithSuccess(
          requestId,
          getProducerName(),
          listener.requiresExtraMap(requestId) ? ImmutableMap.of("cached_value_found", "false") : null);
      // Only the miss path wraps the consumer; the hit path never reaches nextProducer.
      nextProducer.produceResults(cachingConsumer, producerContext);
    }
  }

  /**
   * Delegating consumer that stores each result it accepts in memoryCache under cacheKey and
   * forwards the stored reference when there is one.
   */
  public static class PostprocessedConsumer
      extends DelegatingConsumer<CloseableReference<CloseableImage>, CloseableReference<CloseableImage>> {
    public final CacheKey cacheKey;
    public final boolean isFinalPostprocessor;
    public final MemoryCache<CacheKey, CloseableImage> memoryCache;

    public PostprocessedConsumer(
            Consumer<CloseableReference<CloseableImage>> consumer,
            CacheKey cacheKey,
            boolean isFinalPostprocessor,
            MemoryCache<CacheKey, CloseableImage> memoryCache) {
      super(consumer);
      this.cacheKey = cacheKey;
      this.isFinalPostprocessor = isFinalPostprocessor;
      this.memoryCache = memoryCache;
    }

    @Override
    public void onNewResultImpl(
            CloseableReference<CloseableImage> newResult, boolean isLast) {
      // Intermediate nulls are dropped; a last null is passed on as the final result.
      if (newResult == null) {
        if (isLast) {
          getConsumer().onNewResult(null, true);
        }
        return;
      }

      // Example: with isFinalPostprocessor false, two intermediates followed by a last result lead
      // to caching and forwarding only the last; with it true, all three are cached and forwarded
      // in turn.
      if (!isLast && !isFinalPostprocessor) {
        // we ignore non-final intermediate results when the postprocessor is not final
        return;
      }

      // cache returns the stored entry's reference, or null, in which case newResult itself is
      // forwarded.
      CloseableReference<CloseableImage> cachedResult =
          memoryCache.cache(cacheKey, newResult);
      try {
        // Progress is reported as 1 for every forwarded result, intermediates included.
        getConsumer().onProgressUpdate(1);
        getConsumer().onNewResult((cachedResult != null) ? cachedResult : newResult, isLast);
      } finally {
        // closeSafely accepts null and releases only this consumer's reference to the stored
        // entry; newResult stays with the caller.
        CloseableReference.closeSafely(cachedResult);
      }
    }
  }

  public String getProducerName() {
    return PRODUCER_NAME;
  }
}

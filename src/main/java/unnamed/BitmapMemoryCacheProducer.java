/*
 * Serves decoded images from a bitmap memory cache and otherwise delegates to the next producer,
 * caching what it returns. produceResults builds a bitmap cache key from the request and caller
 * context, then takes one of three paths: a full-quality hit ends the request, a cache-only
 * request without a full hit gets a null final result, and every other case forwards to
 * nextProducer through the consumer from createConsumer. That consumer writes into the same
 * memoryCache under the same key. The listener always gets onProducerStart first and exactly one
 * onProducerFinishWithSuccess.
 */
package unnamed;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.ImmutableMap;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.DelegatingConsumer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.ProducerListener;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Memory cache producer.
 *
 * <p>Checks if image is in memory cache. If not, pass request to nextProducer.
 */
public class BitmapMemoryCacheProducer implements Producer<CloseableReference<CloseableImage>> {

  static final String PRODUCER_NAME = "BitmapMemoryCacheProducer";
  /**
   * Shared by produceResults, which only reads it, and by the consumer from createConsumer, which
   * both reads and writes it.
   */
  public final MemoryCache<CacheKey, CloseableImage> memoryCache;
  public final CacheKeyFactory cacheKeyFactory;
  public final Producer<CloseableReference<CloseableImage>> nextProducer;

  public BitmapMemoryCacheProducer(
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
    listener.onProducerStart(requestId, getProducerName());
    final ImageRequest imageRequest = producerContext.getImageRequest();
    final Object callerContext = producerContext.getCallerContext();
    final CacheKey cacheKey = cacheKeyFactory.getBitmapCacheKey(imageRequest, callerContext);
    final CloseableReference<CloseableImage> cachedReference = memoryCache.get(cacheKey);
    if (cachedReference != null) {
      // Only a full-quality hit ends the request; a lower-quality hit is still sent below as an
      // intermediate result, and the lookup continues.
      boolean isFinal = cachedReference.get().getQualityInfo().isOfFullQuality();
      if (isFinal) {
        listener.onProducerFinishWithSuccess(
            requestId,
            getProducerName(),
            listener.requiresExtraMap(requestId) ? ImmutableMap.of("cached_value_found", "true") : null);
        listener.onUltimateProducerReached(requestId, getProducerName(), true);
        consumer.onProgressUpdate(1);
      }
      consumer.onNewResult(cachedReference, isFinal);
      // The consumer has already been handed the image, so this closes only this method's
      // reference; a consumer that keeps the image must hold its own reference.
      cachedReference.close();
      if (isFinal) {
        return;
      }
    }
    // When the lowest permitted level is the bitmap memory cache or above, no producer further
    // down may run, so a miss or partial hit ends here with a null final result.
    if (producerContext.getLowestPermittedRequestLevel().getValue()
        >= ImageRequest.RequestLevel.BITMAP_MEMORY_CACHE.getValue()) {
      listener.onProducerFinishWithSuccess(
          requestId,
          getProducerName(),
          listener.requiresExtraMap(requestId) ? ImmutableMap.of("cached_value_found", "false") : null);
      listener.onUltimateProducerReached(requestId, getProducerName(), false);
      consumer.onNewResult(null, true);
      return;
    }
    Consumer<CloseableReference<CloseableImage>> consumerOfNextProducer =
        createConsumer(consumer, cacheKey);
    listener.onProducerFinishWithSuccess(
        requestId,
        getProducerName(),
        listener.requiresExtraMap(requestId) ? ImmutableMap.of("cached_value_found", "false") : null);
    // The wrapped consumer stores results under cacheKey before passing them to the original
    // consumer.
    nextProducer.produceResults(consumerOfNextProducer, producerContext);
  }

  public Consumer<CloseableReference<CloseableImage>> createConsumer(
      Consumer<CloseableReference<CloseableImage>> consumer, final CacheKey cacheKey) {
    return new DelegatingConsumer<CloseableReference<CloseableImage>, CloseableReference<CloseableImage>>(consumer) {
      @Override
      public void onNewResultImpl(CloseableReference<CloseableImage> newResult, boolean isLast) {
        // Intermediate nulls are dropped; only a last null is passed on, as the final result.
        if (newResult == null) {
          if (isLast) {
            getConsumer().onNewResult(null, true);
          }
          return;
        }
        // Stateful images go straight through and are never cached.
        if (newResult.get().isStateful()) {
          getConsumer().onNewResult(newResult, isLast);
          return;
        }

        // block caching intermediate results if more refined results are already available
        if (!isLast) {
          CloseableReference<CloseableImage> currentCachedResult;
          currentCachedResult = memoryCache.get(cacheKey);

          if (currentCachedResult != null) {
            try {
              QualityInfo newQuality = newResult.get().getQualityInfo();
              QualityInfo currentCachedQuality =
                  currentCachedResult.get().getQualityInfo();
              // Example: if the cached copy has quality 5 and the new intermediate has 3, the
              // cached copy is sent and the new one is not cached; with a new quality of 7 the
              // code falls through and caches the new result.
              if (currentCachedQuality.isOfFullQuality()
                  || currentCachedQuality.getQuality() >= newQuality.getQuality()) {
                getConsumer().onNewResult(currentCachedResult, false);
                return;
              }
            } finally {
              // Runs on both paths, so a consumer that received currentCachedResult must take its
              // own reference to keep it.
              CloseableReference.closeSafely(currentCachedResult);
            }
          }
        }

        // cache returns a reference to the stored entry, or null when nothing was stored; in that
        // case newResult itself is forwarded.
        CloseableReference<CloseableImage> cachedResult =
            memoryCache.cache(cacheKey, newResult);
        try {
          if (isLast) {
            getConsumer().onProgressUpdate(1);
          }
          getConsumer().onNewResult((cachedResult != null) ? cachedResult : newResult, isLast);
        } finally {
          // closeSafely accepts null, which covers the case where caching stored nothing.
          CloseableReference.closeSafely(cachedResult);
        }
      }
    };
  }

  public String getProducerName() {
    return PRODUCER_NAME;
  }
}

/*
 * Robolectric tests of the shared TopicManager singleton as the app's startup configured it.
 * subscribe takes a TopicBean and a callback. Once a handler is found for the bean's type, the
 * topic gets the package name in front, the handler reports through the callback, and a successful
 * bean is recorded in the subscriptions. A handler class named in the parser's configuration wins
 * over one in the fallback registry. A type with no handler leaves the bean untouched.
 */
package com.norvenor.live.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norvenor.live.wallpapers.push.fcm.FcmTopic;
import com.taldatec.push.manager.TopicManager;
import com.taldatec.push.topic.TopicBean;
import com.taldatec.push.topic.TopicCallback;
import com.taldatec.push.topic.TopicHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Topic subscription, as the app's start has set it up. */
@RunWith(RobolectricTestRunner.class)
public class TopicManagerTest {
  private final TopicManager topics = TopicManager.INSTANCE;
  private final String pkg = MyApp.instance.getPackageName();
  private final List<String> heard = new ArrayList<>();
  /**
   * Records each result as topic=success, so a test can check both the outcome and how many
   * callbacks fired.
   */
  private final TopicCallback callback = (bean, success) -> heard.add(bean.getMTopic() + "=" + success);

  /**
   * Public and static with a no-arg constructor, so it can be built from the class name given to
   * the parser.
   */
  public static class ConfiguredHandler implements TopicHandler {
    /**
     * Static because the manager creates its own instance. The test reads the handled bean back
     * from here.
     */
    static TopicBean handled;

    @Override
    public void handle(TopicBean bean, TopicCallback callback) {
      handled = bean;
      callback.onResult(bean, true);
    }
  }

  @Test
  public void sameBeanAgainChangesNothing() {
    TopicBean active = FcmTopic.ACTIVE.getTopicBean();
    topics.subscribe(active, callback);
    // The ACTIVE bean already carries the prefixed topic.
    assertEquals(pkg + ".active", active.getMTopic());
    // No callback fires for it, so a bean that is already set up is skipped.
    assertTrue(heard.isEmpty());
  }

  @Test
  public void configuredHandlerComesBeforeTheBuiltInOne() {
    HashMap<String, String> classes = new HashMap<>();
    // The key is the parser's prefix followed by the type string.
    classes.put(topics.getParser().getKeyPrefix() + "gcm-configured", ConfiguredHandler.class.getName());
    topics.getParser().setHandlerClasses(classes);
    // If this built-in handler ran, built-in would land in heard. Its absence shows the configured
    // handler was picked.
    topics.getFallbackRegistry().getHandlers().put("gcm-configured", (bean, cb) -> heard.add("built-in"));
    TopicBean bean = new TopicBean("news", "gcm-configured");
    topics.subscribe(bean, callback);
    assertSame(bean, ConfiguredHandler.handled);
    // The handler sees a topic that already carries the package prefix, and it reports success
    // once.
    assertEquals(List.of(pkg + ".news=true"), heard);
    assertTrue(topics.getSubscriptions().getBeans().contains(bean));
  }

  @Test
  public void typeWithoutHandlerSubscribesNothing() {
    TopicBean bean = new TopicBean("offers", "unknown");
    topics.subscribe(bean, callback);
    // With no handler, the topic keeps its bare name.
    assertEquals("offers", bean.getMTopic());
    // The bean is not recorded and no callback fires.
    assertFalse(topics.getSubscriptions().getBeans().contains(bean));
    assertTrue(heard.isEmpty());
  }
}

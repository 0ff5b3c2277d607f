// Stand-in for the mediation library's network initializer (not available here): per-network setup hooks.
package ad.mobo.base.init;

import android.content.Context;

public interface AdInitializer {
  void addTestId();

  void initAd(Context context);

  void registerComponent();
}

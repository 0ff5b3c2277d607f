// Stand-in for a mediation network initializer (not available here): records the calls made on it.
package ad.mobo.base.init;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StandInAdInitializer implements AdInitializer {
  public final List<String> calls = new ArrayList<>();
  public Context context;

  public StandInAdInitializer() {
  }

  @Override
  public void addTestId() {
    calls.add("addTestId");
  }

  @Override
  public void initAd(Context context) {
    this.context = context;
    calls.add("initAd");
  }

  @Override
  public void registerComponent() {
    calls.add("registerComponent");
  }
}

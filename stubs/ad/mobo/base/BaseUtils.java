// Stand-in for the mediation library's base utils (not available here): dp conversion and install source.
package ad.mobo.base;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.norvenor.live.wallpapers.external.AcquisitionSource;

public class BaseUtils {
  public static int dp2px(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static AcquisitionSource getAcquisitionSource() {
    AdjustAttribution attribution = Adjust.getAttribution();
    if (attribution == null) {
      return AcquisitionSource.Notsure;
    }
    return "Organic".equalsIgnoreCase(attribution.network)
        ? AcquisitionSource.Organic
        : AcquisitionSource.Adcam;
  }
}

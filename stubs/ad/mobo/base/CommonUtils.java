// Stand-in for the mediation library's common utils (not available here): reads the app version name.
package ad.mobo.base;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtils {
  public static String getVersionName(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }
}

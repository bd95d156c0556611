/*
 * Names the platform this build targets, always answering with the fixed string "neoforge".
 */
package architectury_inject_maverick_1211_dd9cfa05038440a88f4209294b39ba88_e2158681309fbd0700024eac9448eb4680694a77428ef28250b87e02e055604bmaverickcommon101211devjar;

public final class PlatformMethods {
  public static String getCurrentTarget() {
    return "neoforge";
  }

}

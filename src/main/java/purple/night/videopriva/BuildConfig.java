package purple.night.videopriva;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pd.anxiang.video";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean ONLINE = true;
  public static final boolean PRINT_LOG = false;
}

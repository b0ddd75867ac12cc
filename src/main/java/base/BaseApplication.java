package base;

import com.chat.pickzon.core.CoreController;

/**
 * The application base that CacheApplication extends: it puts CacheApplication in CoreController's
 * class chain, so that code casting getApplicationContext() to CoreController holds.
 */
public class BaseApplication extends CoreController {
}

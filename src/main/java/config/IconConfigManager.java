package config;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Icon;
import com.dalretec.modellib.data.model.InitConfig_Icon_Icon;

import io.realm.Realm;

/**
 * The label icons (level, VIP, gift tags …) of the start-up configuration that ConfigManager
 * keeps in Realm.
 */
public class IconConfigManager {

    private static final IconConfigManager INSTANCE = new IconConfigManager();

    public static IconConfigManager getInstance() {
        return INSTANCE;
    }

    /** The stored configuration, or null before one was fetched. */
    public InitConfig getConfig() {
        Realm realm = Realm.getDefaultInstance();
        try {
            InitConfig config = realm.where(InitConfig.class).findFirst();
            return config == null ? null : realm.copyFromRealm(config);
        } finally {
            realm.close();
        }
    }

    /** The icon configured under key, or null. */
    public InitConfig_Icon_Icon getIcon(String key) {
        InitConfig config = getConfig();
        if (key == null || config == null || config.realmGet$config() == null || config.getIcons() == null) return null;
        for (InitConfig_Icon icon : config.getIcons()) {
            if (key.equals(icon.realmGet$key())) return icon.realmGet$icon();
        }
        return null;
    }
}

package unnamed;

public final class ConfigHolder {
    public final StartupFlow config;

    public ConfigHolder(StartupFlow config) {
        this.config = config;
    }
}

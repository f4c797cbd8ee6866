// Stand-in de NeoForge, absent de tout registre ici : types de config.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type { SERVER }
}

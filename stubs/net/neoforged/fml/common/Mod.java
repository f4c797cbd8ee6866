// Stand-in de NeoForge, absent de tout registre ici : marque la classe d'entrée d'un mod.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();
}

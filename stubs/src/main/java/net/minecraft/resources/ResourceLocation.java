// Стенд-ин Minecraft.
package net.minecraft.resources;

/**
 * The constructor accepts any characters; Minecraft's throws.
 */
public record ResourceLocation(String m_135827_, String m_135815_) {

    public static ResourceLocation m_214293_(String namespace, String path) {
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+")
                ? new ResourceLocation(namespace, path) : null;
    }

    @Override
    public String toString() {
        return m_135827_ + ":" + m_135815_;
    }
}

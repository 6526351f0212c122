// Стенд-ин Minecraft.
package net.minecraft.server.level.progress;

public class StoringChunkProgressListener {
    public final boolean[][] done;

    public StoringChunkProgressListener(int radius) {
        done = new boolean[2 * radius + 1][2 * radius + 1];
    }

    public int m_9673_() {
        return done.length;
    }

    public int m_9674_() {
        int count = 0;
        for (boolean[] row : done) {
            for (boolean chunk : row) {
                count += chunk ? 1 : 0;
            }
        }
        return count * 100 / (done.length * done.length);
    }
}

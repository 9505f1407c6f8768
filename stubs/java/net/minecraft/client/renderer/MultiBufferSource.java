// Stand-in for Minecraft's MultiBufferSource: hands out one vertex buffer per render type; BufferSource keeps them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    static BufferSource immediate() {
        return new BufferSource();
    }

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        public BufferSource() {
        }

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new BufferBuilder());
        }

        public Map<RenderType, BufferBuilder> buffers() {
            return Collections.unmodifiableMap(buffers);
        }

        public int vertexCount(ResourceLocation texture) {
            int count = 0;
            for (Map.Entry<RenderType, BufferBuilder> e : buffers.entrySet()) {
                if (texture.equals(e.getKey().texture())) {
                    count += e.getValue().vertexCount();
                }
            }
            return count;
        }

        public void endBatch() {
            buffers.clear();
        }

        public void endBatch(RenderType renderType) {
            buffers.remove(renderType);
        }
    }
}

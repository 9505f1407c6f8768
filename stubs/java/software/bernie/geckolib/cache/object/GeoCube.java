// Stand-in for GeckoLib's GeoCube: one box of a bone, in model pixels (x already mirrored as GeckoLib bakes it).
package software.bernie.geckolib.cache.object;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

public record GeoCube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, float inflate) {
    private static final int[][] FACES = {
        {0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}
    };
    private static final float[][] NORMALS = {
        {0, 0, -1}, {0, 0, 1}, {0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {1, 0, 0}
    };

    public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int colour) {
        float[][] corners = new float[8][];
        for (int i = 0; i < 8; i++) {
            corners[i] = new float[] {
                ((i & 4) == 0 ? minX - inflate : maxX + inflate) / 16.0F,
                ((i & 2) == 0 ? minY - inflate : maxY + inflate) / 16.0F,
                ((i & 1) == 0 ? minZ - inflate : maxZ + inflate) / 16.0F
            };
        }
        for (int f = 0; f < FACES.length; f++) {
            Vector3f n = pose.normal().transform(NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]).normalize();
            for (int k = 0; k < 4; k++) {
                float[] c = corners[FACES[f][k]];
                Vector3f p = pose.pose().transformPosition(c[0], c[1], c[2]);
                buffer.addVertex(p.x, p.y, p.z, colour, (k == 1 || k == 2) ? 1.0F : 0.0F, k >= 2 ? 1.0F : 0.0F,
                        packedOverlay, packedLight, n.x, n.y, n.z);
            }
        }
    }
}

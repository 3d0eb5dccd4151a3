/*
 * Launches the sketch, then checks art1.png: twice the image's width, the unchanged picture on the
 * right, and the same colours by rising brightness on the left.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.Test;
import processing.core.PApplet;

public class KolesaFinalTest {

	/**
	 * Mean of red, green and blue, ignoring alpha; 0xFF8000 gives (255+128+0)/3 ≈ 127.7.
	 */
	static float brightness(int c) {
		return ((c >> 16 & 0xFF) + (c >> 8 & 0xFF) + (c & 0xFF)) / 3f;
	}

	@Test
	public void startSortAndSave() throws Exception {
		File art = new File("art1.png");
		// Deleting first means the read below sees only this run's output.
		art.delete();
		KolesaFinal sketch = new KolesaFinal();
		PApplet.runSketch(new String[] { "KolesaFinal" }, sketch);
		// frameCount is 1 after setup() and 2 after the first draw()
		for (int t = 0; t < 600 && sketch.frameCount < 2; t++) Thread.sleep(100);
		// The extra wait gives any second draw() time to show in frameCount.
		Thread.sleep(3000);
		assertEquals("draw() runs once", 2, sketch.frameCount);

		BufferedImage out = ImageIO.read(art);
		int w = sketch.img.width, h = sketch.img.height;
		assertEquals(2 * w, out.getWidth());
		assertEquals(h, out.getHeight());
		int[] left = new int[w * h];
		int[] picture = new int[w * h];
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				picture[i + j*w] = sketch.img.pixels[i + j*w] & 0xFFFFFF;
				assertEquals("right half at " + i + "," + j, picture[i + j*w], out.getRGB(w + i, j) & 0xFFFFFF);
				left[i + j*w] = out.getRGB(i, j) & 0xFFFFFF;
				// Row-major indexing compares each pixel with the previous one, even across row
				// ends; pixel 0 has none.
				if (i + j > 0)
					assertTrue("left half steps down at " + i + "," + j, brightness(left[i + j*w]) >= brightness(left[i + j*w - 1]));
			}
		}
		// Sorting both arrays compares them as multisets of colours.
		Arrays.sort(left);
		Arrays.sort(picture);
		assertArrayEquals("left half holds the picture's colours", picture, left);

		// a picture of one flat colour sorts without running out of stack
		Arrays.fill(sketch.ave, 128);
		sketch.quicksort(0, sketch.tdim - 1);
	}
}

/*
 * Sorts an image's pixels by brightness, paints them beside the original and saves one PNG. setup
 * draws the image at x offset xdim; draw copies colors into pixel and channel averages into ave,
 * quicksorts both together, plots pixel in row-major order and stops looping.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class KolesaFinal extends PApplet {

	PImage img;
	
	int xdim = 1024;
	int ydim = 768;
	
	int tdim = xdim*ydim;
	
	int sav=1;

	public void setup() {
		img = loadImage("1.jpg");
		size(img.width * 2, img.height);
		noSmooth();
		image(img, xdim, 0);		
	}
	/**
	 * Both arrays are sized from xdim and ydim, so every index assumes the image has exactly that
	 * many pixels.
	 */
	int[] pixel = new int [tdim];
	float[] ave = new float [tdim];
	
	public void draw() {
	 {
	 img.loadPixels();
      for (int j = 0; j < ydim; j++) {
        for (int i = 0; i < xdim; i++) {
          // Use linear scanning to locate the pixel
          int loc = i + j*xdim;
          // Look up the RGB color in the source image
          float r = red(img.pixels[loc]);
          float g = green(img.pixels[loc]);
          float b = blue(img.pixels[loc]);
          pixel[loc] = color(r, g, b); 
        }
      } 
      }
	 
	 for (int x=0; x<tdim; x++) {
		 // Mean of the three channels, e.g. r=30, g=60, b=90 gives 60.
		 ave[x] = (red(img.pixels[x]) + green(img.pixels[x]) + blue(img.pixels[x]))/3;
	 }
	 
	 // Sort the pixels by their average channel value
	 quicksort(0, tdim-1);
	 
	  for (int i = 0; i < xdim; i++) {
		  for (int j = 0; j < ydim; j++) 
			  {
			  int loc = i + j*xdim;
			  stroke(pixel[loc]);
			  point(i, j);
			  
			  
			  }
	  	  }
	  save("art"+sav+".png");
	
	 noLoop();
	}
	
	public void quicksort(int min, int max) {

		int i, j;
		i = min;
		j = max - 1;
		
		float pivot;

		if (min < max) {

			if (max == (min+1))
				
				{if (ave[min]>ave[max])
					swap_int(max, min);	
				}
			else {
			
			// The middle value is parked at max as pivot and swapped back to i after partitioning.
			pivot = ave[(min + max)/2];
			swap_int(max, (min + max)/2);
			
			do {
				while (ave[i] < pivot && i <= j) i++;
				
				while (j >= 0 && ave[j] > pivot && i <= j) j--;
				
				if (i <= j) 
					swap_int(i++, j--);
			} while (i <= j);

			swap_int(i, max);
			quicksort(min, i - 1); 
			quicksort(i + 1, max);
			}
		}
	}
	
	/**
	 * Swaps both arrays together so each color stays paired with its average.
	 */
	public void swap_int(int a, int b) {
		float temp_swap;
		temp_swap = ave[a];
		ave[a] = ave[b];
		ave[b] = temp_swap;
		int temp2_swap;
		temp2_swap = pixel[a];
		pixel[a] = pixel[b];
		pixel[b] = temp2_swap;	

	}

  	static public void main(String args[]) {
		PApplet.main(new String[] { "--present", "--bgcolor=#666666", "--stop-color=#cccccc", "KolesaFinal" });
	}

  }

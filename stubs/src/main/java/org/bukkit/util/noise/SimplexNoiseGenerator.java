// Stand-in for the Bukkit server API: smooth noise in -1..1 drawn from a Random.
package org.bukkit.util.noise;

import java.util.Random;

/**
 * Value noise on a four-dimensional lattice: each lattice corner takes a value from a table that
 * the Random shuffles, and a point blends its sixteen corners with a smoothstep, so the result is
 * continuous and stays within -1..1.
 */
public class SimplexNoiseGenerator {
	private final int[] perm = new int[512];

	public SimplexNoiseGenerator(Random random) {
		int[] p = new int[256];
		for (int i = 0; i < 256; i++)
			p[i] = i;
		for (int i = 255; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int t = p[i];
			p[i] = p[j];
			p[j] = t;
		}
		for (int i = 0; i < 512; i++)
			perm[i] = p[i & 255];
	}

	public double noise(double x, double y, double z, double w) {
		double[] pos = { x, y, z, w };
		int[] cell = new int[4];
		double[] fade = new double[4];
		for (int i = 0; i < 4; i++) {
			double floor = Math.floor(pos[i]);
			cell[i] = (int) floor & 255;
			double f = pos[i] - floor;
			fade[i] = f * f * (3 - 2 * f);
		}
		double sum = 0;
		for (int corner = 0; corner < 16; corner++) {
			double weight = 1;
			int hash = 0;
			for (int i = 0; i < 4; i++) {
				int bit = (corner >> i) & 1;
				weight *= bit == 1 ? fade[i] : 1 - fade[i];
				hash = perm[hash + cell[i] + bit];
			}
			sum += weight * (hash / 127.5 - 1);
		}
		return sum;
	}
}

package game.org;

/**
 * Lehmer generator: seed = 48271 * seed mod (2^31 - 1), computed with Schrage's method.
 */
public class ParkMillerRandom {
	// constants
	private static final int MULTIPLIER = 48271; // prime number
	private static final int MODULUS = Integer.MAX_VALUE; // 2^31-1

	/**
	 * QUOTIENT = 44488, REMAINDER = 3399. Because REMAINDER < QUOTIENT, hi and lo both fit in an
	 * int.
	 */
	private static final int QUOTIENT = MODULUS / MULTIPLIER;
	private static final int REMAINDER = MODULUS % MULTIPLIER;

	// state of the random number generator (range: 1 to MODULUS-1)
	private int seed;

	/**
	 * Main constructor -- takes no arguments. Creates a random number generator
	 * using the current time modulo MODULUS to create "seed"
	 */
	public ParkMillerRandom() {
		this((int) (System.currentTimeMillis() % MODULUS));
	}

	/**
	 * Constructor used for reproducing same random number sequences -- takes a
	 * "seed" parameter to create a random number generator.
	 *
	 * @param seedValue
	 *            Integer -- the seed to start the generation of random numbers.
	 */
	public ParkMillerRandom(int seedValue) {
		// -5 becomes 2147483642.
		if (seedValue < 0) // user passed a negative int value
			seedValue += Integer.MAX_VALUE;
		seed = seedValue;
		if (seed == 0) // seed cannot be 0 since this will cause the RNG
			seed = 1; // to generate just 0's
	}

	/**
	 * Return a nonnegative random int. the result's range is (0, MODULUS)
	 *
	 * @return Integer The next random number in the series.
	 */
	public int nextInt() {
		// divide the computation into two parts to avoid overflow
		int hi = MULTIPLIER * (seed % QUOTIENT);
		int lo = REMAINDER * (seed / QUOTIENT);

		// hi < 2^31 and lo <= 3399 * 48271, so test lies in (-MODULUS, MODULUS) and one addition
		// makes it positive.
		int test = hi - lo;
		// since some values are subtracted, value may be negative
		if (test >= 0)
			seed = test;
		else
			seed = test + Integer.MAX_VALUE;

		// From seed 1: 48271, then 182605794.
		return seed;
	}

	/**
	 * Advance the seed with the direct product form, taken in long so that it does not overflow.
	 *
	 * @return Integer The next value in the series.
	 */
	public int nextLong() {
		return seed = (int) (((long) MULTIPLIER * seed) % Integer.MAX_VALUE);
	}

	/**
	 * @param lowVal
	 *            Integer - the low end of the range
	 * @param highVal
	 *            Integer - the high end of the range
	 * @return an integer between low and high
	 */
	public int nextIntInRange(int lowVal, int highVal) {
		// Splits MODULUS into buckets one past an equal share, one per value, so the top draw stays
		// at highVal. highVal = lowVal - 1 divides by zero.
		long bucketSize = MODULUS / (highVal - lowVal + 1) + 1L;

		return (int) (nextInt() / bucketSize) + lowVal;
	}

	/**
	 * @param lowVal
	 *            Integer - the low end of the range
	 * @param highVal
	 *            Integer - the high end of the range
	 * @return an integer between low and high
	 */
	public long nextLongInRange(long lowVal, long highVal) {
		// RAND_MAX between (1 << 31) and (1 << 62)
		return (((long) nextInt() << 31) + nextInt())
				/ (0x3FFFFFFFFFFFFFFFL / (highVal - lowVal + 1)) + lowVal;
	}

	/**
	 * sorts the info into ascending order using quicksort
	 *
	 * @param data
	 *            int[] - the array to be sorted
	 * @return nothing
	 */
	public static void sort(int[] data) {
		// An empty array gives high = -1, so nothing is done.
		sortHelper(data, 0, data.length - 1);
	}

	/**
	 * helper method for sort
	 *
	 * @param data
	 *            int[] - the array to be sorted
	 * @param low
	 * @param high
	 * @return nothing
	 */
	private static void sortHelper(int[] data, int low, int high) {
		if (low < high) {
			int p = partition(data, low, high);

			sortHelper(data, low, p);
			sortHelper(data, p + 1, high);
		}
	}

	/**
	 * partitions the info around a pivot
	 *
	 * @param data
	 *            int[] - the array to be sorted
	 * @param low
	 *            Integer - the low end of the range
	 * @param high
	 *            Integer - the high end of the range
	 * @return the final index of the pivot
	 */
	private static int partition(int[] data, int low, int high) {
		// use middle of the data as pivot
		int middle = (low + high) / 2;
		int x = data[middle];
		// move pivot to the start
		swap(data, middle, low);

		int storeIndex = low;
		// Invariant: data[low+1..storeIndex] < x and data[storeIndex+1..i-1] >= x.
		for (int i = low + 1; i <= high; i++) {
			if (data[i] < x) {
				storeIndex++;
				swap(data, i, storeIndex);
			}
		}
		// move pivot to its final place
		swap(data, low, storeIndex);
		return storeIndex;
	}

	/**
	 * swaps values in the array of two indices
	 *
	 * @param data
	 *            int[] - the array to be sorted
	 * @param first
	 *            Integer - the first index
	 * @param second
	 *            Integer - the second index
	 * @return nothing
	 */
	private static void swap(int[] data, int first, int second) {
		int temp = data[first];
		data[first] = data[second];
		data[second] = temp;
	}

	/*
	 * Generate a bunch of random numbers
	 */
	public static void main(String[] args) {
		// Seed 1 gives a repeatable sequence that starts 48271, 182605794.
		ParkMillerRandom rng = new ParkMillerRandom(1);

		for (int i = 0; i < 20; i++)
			System.out.println(rng.nextInt());
	}
}

/*
 * Holds a fixed table of named int values and int arrays that other code reads by field name;
 * there are no methods, no instance state and nothing computed at run time. The plain int fields
 * all lie between 0 and 64, while the array elements are much larger numbers, and no expression in
 * the class links any int field to any array. Many int fields share one value, so a value on its
 * own never tells which field produced it. Every field is static and final, so reads go through
 * the class name and need no setup or call order.
 */
package app.resources;

/**
 * Final, so no subclass can extend the table, and since every member is static an instance would
 * carry no data. Field names are case-sensitive and often differ only by case or a trailing digit:
 * a and A are two different arrays, t is an array while T is the int 11, and x is an array while X
 * is the int 15. A one-character slip can therefore still compile while picking another member, or
 * even another type.
 */
public final class ResourceIds {
    /**
     * Read in the order c0 to z0 and then A0 to P0, the values climb by one from 0 to 41, so A0 at
     * 25 follows z0 at 24. Only two steps are skipped: d0 is 1 while e0 is 3, and M0 is 37 while
     * N0 is 39.
     */
    public static final int A0 = 25;
    /**
     * Read in the order h1 to z1, the values climb by one from 0 to 18, and A1 at 19 carries that
     * run one step further. The same 19 is also held by S2, h5, n6 and u0.
     */
    public static final int A1 = 19;
    /**
     * Each int field here is a compile-time constant, so the Java compiler copies its value into
     * every class that reads it. Changing a number here has no effect on those classes until they
     * are recompiled as well. For the same reason, reading one of these ints from elsewhere does
     * not run this class's static initializer, while touching any array field does.
     */
    public static final int A3 = 0;
    public static final int A4 = 0;
    /**
     * Read in the order a6 to z6, then A6 to Z6, then a7 to e7, the values climb by one from 6 to
     * 64. The one break is W6 at 54 followed by X6 at 57, so no name in that run holds 55 or 56.
     * A6 is also equal to H0, so 32 can be reached under two names.
     */
    public static final int A6 = 32;
    public static final int B0 = 26;
    /**
     * From B2 at 0 the uppercase names with suffix 2 climb by one through R2 at 16; S2 then jumps
     * to 19 and T2 is 20, so 17 and 18 have no name in that run.
     */
    public static final int B2 = 0;
    /**
     * A3 and B3 form the pair 0 and 1. The next name in that pattern, C3, is an int array rather
     * than an int, and D3 starts again at 0, with E3 and F3 following at 1 and 2.
     */
    public static final int B3 = 1;
    public static final int B6 = 33;
    public static final int C0 = 27;
    public static final int C1 = 0;
    public static final int C2 = 1;
    public static final int C6 = 34;
    public static final int D0 = 28;
    public static final int D1 = 1;
    public static final int D2 = 2;
    public static final int D3 = 0;
    public static final int D4 = 0;
    public static final int D6 = 35;
    public static final int E0 = 29;
    public static final int E2 = 3;
    public static final int E3 = 1;
    public static final int E4 = 1;
    public static final int E5 = 0;
    public static final int E6 = 36;
    public static final int F0 = 30;
    public static final int F2 = 4;
    public static final int F3 = 2;
    public static final int F4 = 2;
    public static final int F5 = 1;
    public static final int F6 = 37;
    /**
     * G, I, l and v are single-letter fields that all hold 0, so any of them passed as an argument
     * yields the same number.
     */
    public static final int G = 0;
    public static final int G0 = 31;
    public static final int G2 = 5;
    public static final int G4 = 3;
    public static final int G5 = 2;
    public static final int G6 = 38;
    public static final int H0 = 32;
    public static final int H2 = 6;
    public static final int H3 = 0;
    public static final int H4 = 4;
    public static final int H5 = 3;
    public static final int H6 = 39;
    public static final int I = 0;
    public static final int I0 = 33;
    public static final int I2 = 7;
    public static final int I3 = 1;
    public static final int I4 = 5;
    public static final int I5 = 4;
    public static final int I6 = 40;
    public static final int J = 1;
    public static final int J0 = 34;
    public static final int J2 = 8;
    public static final int J3 = 2;
    public static final int J4 = 6;
    public static final int J5 = 5;
    public static final int J6 = 41;
    public static final int K = 2;
    public static final int K0 = 35;
    public static final int K2 = 9;
    public static final int K4 = 7;
    public static final int K5 = 6;
    public static final int K6 = 42;
    public static final int L = 3;
    public static final int L0 = 36;
    public static final int L2 = 10;
    public static final int L3 = 0;
    public static final int L4 = 8;
    public static final int L5 = 7;
    public static final int L6 = 43;
    public static final int M = 4;
    public static final int M0 = 37;
    public static final int M2 = 11;
    public static final int M3 = 1;
    public static final int M4 = 9;
    public static final int M5 = 8;
    public static final int M6 = 44;
    public static final int N = 5;
    /**
     * Unlike most values in the 0-suffix run, 38 has no name there; the one field that holds 38 is
     * G6.
     */
    public static final int N0 = 39;
    public static final int N2 = 12;
    public static final int N5 = 9;
    public static final int N6 = 45;
    public static final int O = 6;
    public static final int O0 = 40;
    public static final int O2 = 13;
    public static final int O3 = 0;
    public static final int O5 = 10;
    public static final int O6 = 46;
    public static final int P = 7;
    public static final int P0 = 41;
    public static final int P2 = 14;
    public static final int P3 = 1;
    public static final int P4 = 0;
    /**
     * E5 to O5 climb by one from 0 to 10, after which P5 skips 11 and lands at 12, and Q5 skips 13
     * and lands at 14. P5 shares its 12 with a5, N2 and n0.
     */
    public static final int P5 = 12;
    public static final int P6 = 47;
    public static final int Q = 8;
    public static final int Q1 = 0;
    public static final int Q2 = 15;
    public static final int Q3 = 2;
    /**
     * After P4 at 0 the run jumps to Q4 at 2 and then climbs by one through Z4 at 11, so no
     * uppercase 4-suffix name in this stretch holds 1. D4 to M4 form a separate run from 0 to 9.
     */
    public static final int Q4 = 2;
    public static final int Q5 = 14;
    public static final int Q6 = 48;
    public static final int R = 9;
    public static final int R0 = 0;
    public static final int R1 = 1;
    public static final int R2 = 16;
    public static final int R4 = 3;
    public static final int R6 = 49;
    public static final int S = 10;
    public static final int S0 = 1;
    public static final int S2 = 19;
    public static final int S4 = 4;
    public static final int S5 = 0;
    public static final int S6 = 50;
    public static final int T = 11;
    public static final int T0 = 2;
    public static final int T2 = 20;
    public static final int T4 = 5;
    public static final int T6 = 51;
    public static final int U = 12;
    public static final int U0 = 3;
    public static final int U1 = 0;
    public static final int U4 = 6;
    public static final int U5 = 0;
    public static final int U6 = 52;
    public static final int V = 13;
    public static final int V0 = 4;
    public static final int V2 = 0;
    public static final int V4 = 7;
    public static final int V5 = 1;
    public static final int V6 = 53;
    public static final int W = 14;
    public static final int W0 = 5;
    public static final int W1 = 0;
    public static final int W2 = 1;
    public static final int W4 = 8;
    public static final int W5 = 2;
    public static final int W6 = 54;
    public static final int X = 15;
    public static final int X0 = 6;
    public static final int X1 = 1;
    public static final int X2 = 2;
    public static final int X4 = 9;
    public static final int X5 = 3;
    public static final int X6 = 57;
    public static final int Y = 16;
    public static final int Y4 = 10;
    public static final int Y5 = 4;
    public static final int Y6 = 58;
    public static final int Z2 = 1;
    public static final int Z4 = 11;
    public static final int Z5 = 5;
    public static final int Z6 = 59;
    /**
     * a1 and b1 hold 0 and 1, and then the pattern changes type: c1 is an int array, d1 to f1
     * start again at 0, g1 is another array, and h1 starts again at 0.
     */
    public static final int a1 = 0;
    public static final int a3 = 2;
    /**
     * a5 starts at 12 rather than continuing from Z5 at 5; from here a5 to j5 climb by one up to
     * 21, while U5 to Z5 form their own run from 0 to 5.
     */
    public static final int a5 = 12;
    public static final int a6 = 6;
    public static final int a7 = 60;
    public static final int b1 = 1;
    public static final int b2 = 0;
    public static final int b3 = 3;
    public static final int b4 = 0;
    public static final int b5 = 13;
    public static final int b6 = 7;
    public static final int b7 = 61;
    public static final int c0 = 0;
    public static final int c2 = 1;
    public static final int c3 = 4;
    public static final int c4 = 1;
    public static final int c5 = 14;
    public static final int c6 = 8;
    public static final int c7 = 62;
    public static final int d0 = 1;
    public static final int d1 = 0;
    public static final int d2 = 2;
    public static final int d3 = 6;
    public static final int d4 = 2;
    public static final int d5 = 15;
    public static final int d6 = 9;
    public static final int d7 = 63;
    public static final int e0 = 3;
    public static final int e1 = 1;
    public static final int e3 = 7;
    public static final int e4 = 3;
    public static final int e5 = 16;
    public static final int e6 = 10;
    public static final int e7 = 64;
    public static final int f0 = 4;
    public static final int f1 = 2;
    public static final int f3 = 8;
    public static final int f4 = 4;
    public static final int f5 = 17;
    public static final int f6 = 11;
    public static final int g0 = 5;
    public static final int g3 = 9;
    public static final int g4 = 5;
    public static final int g5 = 18;
    public static final int g6 = 12;
    /**
     * g7 to i7 hold 0 to 2 and l7 to r7 hold 0 to 6, while f7, j7, k7 and every name from s7 on
     * are int arrays, and a7 to e7 hold 60 to 64. Names ending in 7 therefore share neither one
     * type nor one run.
     */
    public static final int g7 = 0;
    public static final int h0 = 6;
    public static final int h1 = 0;
    public static final int h4 = 6;
    public static final int h5 = 19;
    public static final int h6 = 13;
    public static final int h7 = 1;
    public static final int i0 = 7;
    public static final int i1 = 1;
    public static final int i3 = 0;
    public static final int i4 = 7;
    public static final int i5 = 20;
    public static final int i6 = 14;
    public static final int i7 = 2;
    public static final int j0 = 8;
    public static final int j1 = 2;
    public static final int j3 = 1;
    public static final int j4 = 8;
    public static final int j5 = 21;
    public static final int j6 = 15;
    public static final int k0 = 9;
    public static final int k1 = 3;
    public static final int k3 = 2;
    public static final int k4 = 9;
    public static final int k6 = 16;
    /**
     * l to s climb by one from 0 to 7, and v and w start again at 0 and 1; t, u, x, y and z around
     * them are int arrays.
     */
    public static final int l = 0;
    public static final int l0 = 10;
    public static final int l1 = 4;
    public static final int l3 = 3;
    public static final int l4 = 10;
    public static final int l6 = 17;
    public static final int l7 = 0;
    public static final int m = 1;
    public static final int m0 = 11;
    public static final int m1 = 5;
    public static final int m3 = 4;
    public static final int m5 = 0;
    public static final int m6 = 18;
    public static final int m7 = 1;
    public static final int n = 2;
    public static final int n0 = 12;
    public static final int n1 = 6;
    public static final int n3 = 5;
    public static final int n5 = 1;
    public static final int n6 = 19;
    public static final int n7 = 2;
    public static final int o = 3;
    public static final int o0 = 13;
    public static final int o1 = 7;
    public static final int o3 = 6;
    public static final int o5 = 2;
    public static final int o6 = 20;
    public static final int o7 = 3;
    public static final int p = 4;
    public static final int p0 = 14;
    public static final int p1 = 8;
    public static final int p3 = 7;
    public static final int p5 = 3;
    public static final int p6 = 21;
    public static final int p7 = 4;
    public static final int q = 5;
    public static final int q0 = 15;
    public static final int q1 = 9;
    public static final int q3 = 8;
    public static final int q5 = 4;
    public static final int q6 = 22;
    public static final int q7 = 5;
    public static final int r = 6;
    public static final int r0 = 16;
    public static final int r1 = 10;
    public static final int r3 = 9;
    public static final int r5 = 5;
    public static final int r6 = 23;
    public static final int r7 = 6;
    public static final int s = 7;
    public static final int s0 = 17;
    public static final int s1 = 11;
    public static final int s5 = 6;
    public static final int s6 = 24;
    public static final int t0 = 18;
    public static final int t1 = 12;
    /**
     * t2 to w2 hold 0 to 3. The next names in that pattern, x2 and y2, are arrays, and z2 is 0
     * again.
     */
    public static final int t2 = 0;
    public static final int t5 = 7;
    public static final int t6 = 25;
    public static final int u0 = 19;
    public static final int u1 = 13;
    public static final int u2 = 1;
    public static final int u3 = 0;
    public static final int u4 = 0;
    public static final int u6 = 26;
    public static final int v = 0;
    public static final int v0 = 20;
    public static final int v1 = 14;
    public static final int v2 = 2;
    public static final int v3 = 1;
    public static final int v6 = 27;
    public static final int w = 1;
    public static final int w0 = 21;
    public static final int w1 = 15;
    public static final int w2 = 3;
    public static final int w6 = 28;
    public static final int x0 = 22;
    public static final int x1 = 16;
    public static final int x3 = 0;
    public static final int x6 = 29;
    public static final int y0 = 23;
    public static final int y1 = 17;
    public static final int y3 = 1;
    public static final int y6 = 30;
    public static final int z0 = 24;
    public static final int z1 = 18;
    public static final int z2 = 0;
    public static final int z6 = 31;
    /**
     * Twenty-nine values in ascending order, so indices 0 to 28 are valid. Five of them,
     * 2130968658, 2130968665, 2130969050, 2130969549 and 2130969677, also appear in e, whose
     * remaining value 2130968800 does not occur here.
     */
    public static final int[] a = new int[]{2130968658, 2130968665, 2130968666, 2130968840, 2130968841, 2130968842,
            2130968843, 2130968844, 2130968845, 2130968884, 2130968914, 2130968915, 2130968942, 2130969050,
            2130969057, 2130969065, 2130969066, 2130969069, 2130969090, 2130969110, 2130969231, 2130969337,
            2130969399, 2130969417, 2130969418, 2130969545, 2130969549, 2130969665, 2130969677};
    /**
     * b has one element, 16842931, so only index 0 is valid and any other index throws
     * ArrayIndexOutOfBoundsException. The same number is the first element of L1 and of p2.
     */
    public static final int[] b = new int[]{16842931};
    /**
     * c's single value, 16843071, also opens a0 and appears inside G1, H1, J1, T5 and k7.
     */
    public static final int[] c = new int[]{16843071};
    /**
     * d has length 0: a for-each loop over it runs no iterations and d[0] throws
     * ArrayIndexOutOfBoundsException. Code that reads element 0 of arrays from this table must
     * check the length before indexing if it may be handed d.
     */
    public static final int[] d = new int[0];
    public static final int[] e = new int[]{2130968658, 2130968665, 2130968800, 2130969050, 2130969549, 2130969677};
    public static final int[] f = new int[]{2130968969, 2130969096};
    public static final int[] g = new int[]{16842994, 2130968718, 2130968719, 2130969220, 2130969221, 2130969332,
            2130969488, 2130969500};
    /**
     * h and w5 hold the same six values in the same order but are two separate array objects. h ==
     * w5 is false while java.util.Arrays.equals(h, w5) is true, and editing one literal leaves the
     * other unchanged.
     */
    public static final int[] h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is i's last element, j's first and x5's only element, so the same number sits at
     * index 1, 0 and 0 depending on the array.
     */
    public static final int[] i = new int[]{16842960, 16843161};
    public static final int[] j = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] k = new int[]{16842964, 16843919, 16844096, 2130968942, 2130968970, 2130969210,
            2130969211, 2130969539};
    /**
     * Four ascending values with one gap: 2130969535 is absent, so t[2] is 2130969536. That
     * skipped value does appear in s3.
     */
    public static final int[] t = new int[]{2130969533, 2130969534, 2130969536, 2130969537};
    public static final int[] u = new int[]{2130969206, 2130969207};
    public static final int[] x = new int[]{16843033, 2130969523, 2130969663, 2130969664};
    public static final int[] y = new int[]{16843074, 2130969658, 2130969659, 2130969660};
    /**
     * z, A, b0, f7, k7 and G3 all begin with 16842804; it is the smallest element in each of them
     * and so always sits at index 0.
     */
    public static final int[] z = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two values. The last four, 2130969020, 2130969029, 2130969599 and 2130969633, are
     * also the last four of D5, at indices 18 to 21 here and 12 to 15 there.
     */
    public static final int[] A = new int[]{16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655,
            2130968923, 2130968924, 2130968925, 2130968926, 2130968928, 2130968929, 2130968930, 2130968931,
            2130968945, 2130968996, 2130969020, 2130969029, 2130969135, 2130969213, 2130969599, 2130969633};
    /**
     * B holds 127 values in ascending order, so valid indices run from 0 to 126. The first two,
     * 16842839 and 16842926, are far smaller than the other 125. Between 2130968592 and 2130968594
     * the value 2130968593 is skipped; that value appears in S3.
     */
    public static final int[] B = new int[]{16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
            2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968611, 2130968612, 2130968618, 2130968623, 2130968624, 2130968625,
            2130968626, 2130968648, 2130968693, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715,
            2130968721, 2130968722, 2130968748, 2130968757, 2130968808, 2130968809, 2130968810, 2130968811,
            2130968812, 2130968813, 2130968814, 2130968821, 2130968822, 2130968829, 2130968855, 2130968905,
            2130968910, 2130968911, 2130968916, 2130968918, 2130968934, 2130968935, 2130968938, 2130968939,
            2130968941, 2130969065, 2130969083, 2130969216, 2130969217, 2130969218, 2130969219, 2130969222,
            2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
            2130969366, 2130969367, 2130969368, 2130969398, 2130969400, 2130969425, 2130969427, 2130969428,
            2130969429, 2130969461, 2130969466, 2130969468, 2130969469, 2130969511, 2130969512, 2130969563,
            2130969610, 2130969612, 2130969613, 2130969614, 2130969616, 2130969617, 2130969618, 2130969619,
            2130969627, 2130969628, 2130969679, 2130969680, 2130969681, 2130969682, 2130969720, 2130969735,
            2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743,
            2130969744};
    public static final int[] C = new int[]{2130968659, 2130968669, 2130968671, 2130969067, 2130969279, 2130969345,
            2130969719};
    public static final int[] D = new int[]{16843065, 2130969055, 2130969091, 2130969293, 2130969480, 2130969482,
            2130969690, 2130969693, 2130969695};
    public static final int[] E = new int[]{2130968667, 2130968942, 2130968982, 2130968983, 2130968984, 2130968985,
            2130968986, 2130969058, 2130969359, 2130969361, 2130969362};
    public static final int[] F = new int[]{2130969105};
    /**
     * h2's four values 2130969359, 2130969361, 2130969362 and 2130969365 also appear in H in that
     * order, while E holds only the first three of them.
     */
    public static final int[] H = new int[]{16843039, 16843840, 2130968667, 2130968680, 2130968681, 2130968682,
            2130968683, 2130968684, 2130968686, 2130968687, 2130968688, 2130969043, 2130969359, 2130969361,
            2130969362, 2130969365, 2130969473, 2130969476};
    public static final int[] Z = new int[]{2130968630};
    /**
     * a0 holds 2130968846, 2130968847, 2130968849, 2130968850 and 2130968852, whereas N4 carries
     * the full run from 2130968846 to 2130968852. The two values missing from a0, 2130968848 and
     * 2130968851, shift later values to lower indices here than in N4.
     */
    public static final int[] a0 = new int[]{16843071, 16843072, 2130968725, 2130968726, 2130968727, 2130968729,
            2130968730, 2130968731, 2130968846, 2130968847, 2130968849, 2130968850, 2130968852};
    /**
     * Forty-two values: seven smaller ones first, then thirty-five larger ones in ascending order,
     * ending with 2130969638 at index 41.
     */
    public static final int[] b0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968751, 2130968752, 2130968755, 2130968756, 2130968758, 2130968759, 2130968760, 2130968762,
            2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968773, 2130968774,
            2130968775, 2130968777, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798,
            2130968799, 2130968957, 2130969056, 2130969070, 2130969075, 2130969443, 2130969473, 2130969476,
            2130969484, 2130969629, 2130969638};
    public static final int[] Q0 = new int[]{2130968750, 2130968769, 2130968770, 2130968771, 2130969470, 2130969501,
            2130969503};
    public static final int[] Y0 = new int[]{2130969092, 2130969094, 2130969095};
    public static final int[] Z0 = new int[]{2130968789, 2130968792};
    /**
     * t4's only value, 2130969271, is c1's second element.
     */
    public static final int[] c1 = new int[]{2130968790, 2130969271, 2130969471};
    public static final int[] g1 = new int[]{2130968804, 2130968805, 2130968853, 2130968972, 2130968973, 2130968974,
            2130968975, 2130968976, 2130968977, 2130968978, 2130968981, 2130969031, 2130969282, 2130969451,
            2130969453, 2130969540, 2130969665, 2130969667, 2130969668, 2130969678};
    public static final int[] B1 = new int[]{2130969144, 2130969145};
    public static final int[] E1 = new int[]{16843173, 16843551, 16844359, 2130968631, 2130969131};
    public static final int[] F1 = new int[]{16843015, 2130968716, 2130968723, 2130968724};
    /**
     * G1, H1 and J1 share long runs, but a given value need not sit at the same index in each. J1
     * carries 16843189 and 16843190, which G1 lacks, and omits 2130969164 and 2130969187, which G1
     * has. n2 likewise omits 2130969180.
     */
    public static final int[] G1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968635, 2130968636, 2130968675, 2130968676, 2130968677, 2130968743, 2130968835, 2130968836,
            2130968922, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006,
            2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969014, 2130969015,
            2130969016, 2130969017, 2130969018, 2130969046, 2130969146, 2130969147, 2130969148, 2130969149,
            2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
            2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
            2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173,
            2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
            2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
            2130969190, 2130969191, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
            2130969199, 2130969200, 2130969201, 2130969204, 2130969208, 2130969326, 2130969327, 2130969374,
            2130969382, 2130969391, 2130969419, 2130969420, 2130969421, 2130969698, 2130969700, 2130969702,
            2130969725};
    public static final int[] H1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968675, 2130968676,
            2130968677, 2130968743, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968832,
            2130968835, 2130968836, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005,
            2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969014,
            2130969015, 2130969016, 2130969017, 2130969018, 2130969046, 2130969138, 2130969146, 2130969147,
            2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
            2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
            2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171,
            2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
            2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
            2130969188, 2130969189, 2130969190, 2130969191, 2130969193, 2130969194, 2130969195, 2130969196,
            2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969204, 2130969205, 2130969208};
    public static final int[] I1 = new int[]{2130968838, 2130969387};
    public static final int[] J1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968635, 2130968636, 2130968675, 2130968676, 2130968677, 2130968743, 2130968831,
            2130968835, 2130968836, 2130968903, 2130968922, 2130969000, 2130969001, 2130969002, 2130969003,
            2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011,
            2130969012, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969046, 2130969146,
            2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
            2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
            2130969163, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171,
            2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
            2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969188,
            2130969189, 2130969190, 2130969191, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197,
            2130969198, 2130969199, 2130969200, 2130969201, 2130969204, 2130969208, 2130969326, 2130969327,
            2130969374, 2130969382, 2130969391, 2130969421, 2130969700, 2130969702};
    public static final int[] K1 = new int[]{2130969130, 2130969538};
    public static final int[] L1 = new int[]{16842931, 2130969141, 2130969142, 2130969143, 2130969192, 2130969202,
            2130969203};
    /**
     * After 2130968646 the values climb by one from 2130968878 to 2130968883, skip 2130968884 and
     * go on from 2130968885 to 2130968887; the skipped value appears in a. The array has eleven
     * elements in all.
     */
    public static final int[] M1 = new int[]{2130968646, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882,
            2130968883, 2130968885, 2130968886, 2130968887, 2130969289};
    public static final int[] N1 = new int[]{2130968643, 2130968644, 2130968672, 2130968807, 2130968927, 2130969042,
            2130969510, 2130969645};
    public static final int[] O1 = new int[]{2130968803, 2130968942, 2130968979, 2130969056, 2130969484, 2130969498};
    /**
     * T1's single value 2130968678 is P1's first element, and P1 adds 2130968679 after it.
     */
    public static final int[] P1 = new int[]{2130968678, 2130968679};
    public static final int[] S1 = new int[]{16842766, 2130968667, 2130968668, 2130968692, 2130968942, 2130968957,
            2130968987, 2130968988, 2130969056, 2130969068, 2130969281, 2130969415, 2130969443, 2130969473,
            2130969476, 2130969484, 2130969713};
    public static final int[] T1 = new int[]{2130968678};
    public static final int[] V1 = new int[]{2130969119, 2130969214};
    /**
     * Seven consecutive values, so Y1[i] equals 2130969021 + i for each i from 0 to 6. U3, x2, s2,
     * Z3 and k5 are likewise runs without gaps.
     */
    public static final int[] Y1 = new int[]{2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026,
            2130969027};
    public static final int[] Z1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969019,
            2130969028, 2130969029, 2130969030, 2130969707};
    public static final int[] a2 = new int[]{16843017, 16843264, 2130969032};
    public static final int[] e2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] f2 = new int[]{16843173, 16844052};
    public static final int[] g2 = new int[]{2130968633, 2130968689, 2130968709, 2130968854, 2130968875, 2130969084,
            2130969085, 2130969086, 2130969087, 2130969357, 2130969445, 2130969446, 2130969448, 2130969727};
    public static final int[] h2 = new int[]{2130969359, 2130969361, 2130969362, 2130969365};
    /**
     * Nineteen values. Every value of s7 also appears here, and so do 16843552 and 16843553, which
     * j2 and l2 lack.
     */
    public static final int[] i2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968877, 2130969039, 2130969326, 2130969328,
            2130969698, 2130969700, 2130969702};
    /**
     * j2 and l2 each hold 21 values and agree on their first 16. They differ only in the tail: l2
     * runs from 2130969728 to 2130969732, while j2 runs from 2130969729 to 2130969733. As a result
     * 2130969729 sits at index 16 in j2 but at index 17 in l2.
     */
    public static final int[] j2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968877, 2130969039, 2130969326, 2130969328, 2130969700, 2130969702,
            2130969729, 2130969730, 2130969731, 2130969732, 2130969733};
    public static final int[] k2 = new int[]{2130968877, 2130968922, 2130969039, 2130969128, 2130969328, 2130969374,
            2130969376, 2130969377, 2130969378, 2130969379, 2130969504, 2130969700};
    public static final int[] l2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968877, 2130969039, 2130969326, 2130969328, 2130969700, 2130969702,
            2130969728, 2130969729, 2130969730, 2130969731, 2130969732};
    public static final int[] m2 = new int[]{2130969039, 2130969328, 2130969329, 2130969330, 2130969347, 2130969349,
            2130969350, 2130969704, 2130969705, 2130969706, 2130969722, 2130969723, 2130969724};
    public static final int[] n2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968675, 2130968676, 2130968677, 2130968743, 2130968835, 2130968836, 2130969046,
            2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
            2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
            2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169,
            2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177,
            2130969178, 2130969179, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186,
            2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969193, 2130969194, 2130969195,
            2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969204, 2130969208,
            2130969280, 2130969284, 2130969292, 2130969296};
    public static final int[] o2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968915,
            2130968917, 2130969286, 2130969483};
    public static final int[] p2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] q2 = new int[]{2130969089, 2130969093};
    public static final int[] r2 = new int[]{16843436, 16843437};
    public static final int[] s2 = new int[]{2130968660, 2130968661, 2130968662, 2130968663};
    public static final int[] x2 = new int[]{2130969248, 2130969249, 2130969250, 2130969251, 2130969252};
    /**
     * y2's single value 16843296 is also B4's third element.
     */
    public static final int[] y2 = new int[]{16843296};
    public static final int[] A2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968667,
            2130968668, 2130968863, 2130968942, 2130969069, 2130969071, 2130969072, 2130969073, 2130969076,
            2130969077, 2130969443, 2130969473, 2130969476, 2130969541, 2130969542};
    public static final int[] U2 = new int[]{2130968749, 2130969470, 2130969503};
    public static final int[] Y2 = new int[]{16843277, 2130968890, 2130968891, 2130968892, 2130968893, 2130969343,
            2130969426, 2130969745, 2130969746, 2130969747};
    public static final int[] h3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969103, 2130969112,
            2130969113, 2130969120, 2130969121, 2130969125};
    public static final int[] s3 = new int[]{16843237, 2130968728, 2130968751, 2130968753, 2130968754, 2130968755,
            2130969443, 2130969473, 2130969476, 2130969535, 2130969541, 2130969542};
    /**
     * t3 and w3 hold the same two values as separate objects, and A5 holds only their second
     * value, 2130969714.
     */
    public static final int[] t3 = new int[]{2130968723, 2130969714};
    public static final int[] w3 = new int[]{2130968723, 2130969714};
    /**
     * In each of b0, H, S1, A2, s3, n4, N4 and T5, the two values here appear side by side with
     * 2130969473 first.
     */
    public static final int[] z3 = new int[]{2130969473, 2130969476};
    /**
     * C3 and G3 share their last two values, 16844159 and 2130969213, and differ only at index 0:
     * 16843958 here and 16842804 in G3.
     */
    public static final int[] C3 = new int[]{16843958, 16844159, 2130969213};
    public static final int[] G3 = new int[]{16842804, 16844159, 2130969213};
    public static final int[] K3 = new int[]{2130968791, 2130969129};
    public static final int[] N3 = new int[]{2130969336, 2130969546, 2130969666};
    /**
     * R3's first five values also appear in S3, which holds 23 values, but its last value,
     * 16843232, does not.
     */
    public static final int[] R3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] S3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615,
            2130968632, 2130968839, 2130969076, 2130969077, 2130969346, 2130969481, 2130969684};
    public static final int[] T3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969414, 2130969543};
    public static final int[] U3 = new int[]{2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302};
    public static final int[] V3 = new int[]{2130968635, 2130968636, 2130968922, 2130969325, 2130969327, 2130969374,
            2130969419, 2130969420, 2130969421, 2130969700};
    public static final int[] W3 = new int[]{2130969348, 2130969351};
    public static final int[] X3 = new int[]{2130968640, 2130968876, 2130969138, 2130969303, 2130969326, 2130969485};
    public static final int[] Y3 = new int[]{2130968894, 2130969139};
    public static final int[] Z3 = new int[]{2130969596, 2130969597, 2130969598};
    public static final int[] a4 = new int[]{2130968667, 2130968942, 2130969102, 2130969107, 2130969108, 2130969111,
            2130969123, 2130969124, 2130969125, 2130969134, 2130969287};
    public static final int[] m4 = new int[]{2130969049, 2130969288};
    public static final int[] n4 = new int[]{16842964, 16842973, 16843039, 2130968942, 2130969049, 2130969102,
            2130969104, 2130969106, 2130969107, 2130969108, 2130969109, 2130969112, 2130969113, 2130969114,
            2130969115, 2130969116, 2130969117, 2130969118, 2130969122, 2130969125, 2130969287, 2130969473,
            2130969476};
    public static final int[] o4 = new int[]{2130968788, 2130969594};
    public static final int[] p4 = new int[]{2130968647, 2130968919, 2130968920, 2130968921, 2130969212, 2130969276,
            2130969283, 2130969331, 2130969341, 2130969353, 2130969444, 2130969518, 2130969519, 2130969520,
            2130969521, 2130969522, 2130969685, 2130969686, 2130969687};
    public static final int[] q4 = new int[]{16843126, 16843465, 2130969356};
    public static final int[] r4 = new int[]{2130969532};
    public static final int[] s4 = new int[]{16842972, 16843551, 2130969180, 2130969326, 2130969725};
    public static final int[] t4 = new int[]{2130969271};
    public static final int[] v4 = new int[]{2130969294, 2130969718};
    public static final int[] w4 = new int[]{2130969358, 2130969364};
    public static final int[] x4 = new int[]{16842948, 16842987, 16842993, 2130968989, 2130968990, 2130968991,
            2130968992, 2130968993, 2130969140, 2130969442, 2130969509, 2130969524};
    public static final int[] y4 = new int[]{2130969098};
    public static final int[] z4 = new int[]{2130968685};
    public static final int[] B4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968793, 2130968830,
            2130968896, 2130969044, 2130969078, 2130969137, 2130969422, 2130969423, 2130969459, 2130969460,
            2130969544, 2130969553, 2130969726};
    /**
     * Ten values with one gap: C4[i] equals 2130968858 + i for i from 0 to 4 and 2130968859 + i
     * for i from 5 to 9. The skipped 2130968863 appears in A2.
     */
    public static final int[] C4 = new int[]{2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968864,
            2130968865, 2130968866, 2130968867, 2130968868};
    public static final int[] N4 = new int[]{2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851,
            2130968852, 2130969473, 2130969476, 2130969541, 2130969542};
    public static final int[] O4 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969047,
            2130969048, 2130969132, 2130969133, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650,
            2130969655, 2130969656, 2130969657, 2130969661, 2130969690, 2130969691, 2130969692, 2130969694};
    public static final int[] k5 = new int[]{2130969506, 2130969507, 2130969508};
    public static final int[] l5 = new int[]{16843039, 2130968614, 2130968637, 2130968664, 2130968667, 2130968668,
            2130968942, 2130969277};
    public static final int[] u5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969399};
    public static final int[] v5 = new int[]{16842960, 2130968837};
    /**
     * The same six values as h, in a separate array object.
     */
    public static final int[] w5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] x5 = new int[]{16843161};
    public static final int[] y5 = new int[]{2130968897};
    public static final int[] z5 = new int[]{16843044, 16843045, 16843074, 2130969487, 2130969517, 2130969559,
            2130969560, 2130969564, 2130969651, 2130969652, 2130969653, 2130969689, 2130969696, 2130969697};
    public static final int[] A5 = new int[]{2130969714};
    public static final int[] B5 = new int[]{16842754, 16842994, 16843087};
    /**
     * Twenty-six values with one gap at 2130969590: index i holds 2130969567 + i up to index 22,
     * which is 2130969589, and 2130969568 + i from index 23 to 25, ending at 2130969593.
     */
    public static final int[] C5 = new int[]{2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572,
            2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580,
            2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588,
            2130969589, 2130969591, 2130969592, 2130969593};
    public static final int[] D5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969020, 2130969029, 2130969599, 2130969633};
    public static final int[] R5 = new int[]{2130969631};
    /**
     * Sixty-five values, so valid indices run from 0 to 64. Indices 5 to 15 form a run without
     * gaps, index i holding 2130968693 + i, from 2130968698 to 2130968708. The pair 2130969473 and
     * 2130969476 sits at indices 55 and 56.
     */
    public static final int[] T5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968698,
            2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706,
            2130968707, 2130968708, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874,
            2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968961, 2130968962,
            2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968971, 2130969051, 2130969052,
            2130969053, 2130969054, 2130969061, 2130969062, 2130969063, 2130969064, 2130969369, 2130969370,
            2130969371, 2130969372, 2130969373, 2130969384, 2130969385, 2130969386, 2130969411, 2130969412,
            2130969413, 2130969473, 2130969476, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531,
            2130969550, 2130969551, 2130969552};
    public static final int[] f7 = new int[]{16842804, 2130968955, 2130968956};
    public static final int[] j7 = new int[]{16842927, 16843072, 2130968717, 2130968801, 2130968802, 2130968840,
            2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130969231, 2130969232, 2130969278,
            2130969287, 2130969334, 2130969335, 2130969399, 2130969545, 2130969547, 2130969548, 2130969665,
            2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676};
    public static final int[] k7 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968667};
    /**
     * Twelve values: 16843552 to 16843560 in one run, then 16843770, 16843840 and 2130969698.
     */
    public static final int[] s7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130969698};
    public static final int[] t7 = new int[]{16842960, 2130968656, 2130968833, 2130968834, 2130968937, 2130969139,
            2130969323, 2130969374, 2130969525, 2130969699, 2130969701};
    public static final int[] u7 = new int[]{2130968837, 2130969435, 2130969436, 2130969437, 2130969438};
    public static final int[] v7 = new int[]{16842752, 16842970, 2130969360, 2130969363, 2130969643};
    public static final int[] w7 = new int[]{16842964, 2130968667, 2130968668};
    /**
     * x7's only value, 16842948, is also the first element of G1, H1, J1, n2 and x4, and the
     * second element of o2.
     */
    public static final int[] x7 = new int[]{16842948};
    /**
     * 16842960, the first of these three values, also opens i, v5 and t7. 16842994 and 16842995
     * follow it as a consecutive pair, and 16842994 also appears in g and B5.
     */
    public static final int[] y7 = new int[]{16842960, 16842994, 16842995};
}

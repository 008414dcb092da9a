/*
 * String code constants: one empty code and thirty three-letter codes, with getAllCodes listing
 * the thirty non-empty ones.
 */
package unnamed;

public class IconCodes
{
	public static final String CODE_EMPTY = "";
	public static final String CODE_SFE = "SFE";
	public static final String CODE_VLT = "VLT";
	public static final String CODE_FAK = "FAK";
	public static final String CODE_CAR = "CAR";
	public static final String CODE_ARP = "ARP";
	public static final String CODE_MPH = "MPH";
	public static final String CODE_SMP = "SMP";
	public static final String CODE_CDG = "CDG";
	public static final String CODE_YEN = "YEN";
	public static final String CODE_WLT = "WLT";
	public static final String CODE_PDS = "PDS";
	public static final String CODE_PRC = "PRC";
	public static final String CODE_GLD = "GLD";
	public static final String CODE_EUR = "EUR";
	public static final String CODE_DLS = "DLS";
	public static final String CODE_ICN = "ICN";
	public static final String CODE_DBS = "DBS";
	public static final String CODE_WFR = "WFR";
	public static final String CODE_SWP = "SWP";
	public static final String CODE_ENP = "ENP";
	public static final String CODE_LTP = "LTP";
	public static final String CODE_DCP = "DCP";
	public static final String CODE_IDC = "IDC";
	public static final String CODE_SMC = "SMC";
	public static final String CODE_DOR = "DOR";
	public static final String CODE_KYS = "KYS";
	public static final String CODE_LCK = "LCK";
	public static final String CODE_UMB = "UMB";
	public static final String CODE_SHD = "SHD";
	public static final String CODE_PLC = "PLC";

	/**
	 * Builds a new array on every call, so callers may change it freely. It holds each of the
	 * thirty non-empty codes exactly once, in its own order rather than declaration order, and
	 * leaves out CODE_EMPTY.
	 */
	public static String[] getAllCodes()
	{
		return new String[] { CODE_LCK, CODE_SFE, CODE_VLT, CODE_KYS, CODE_DOR, CODE_UMB, CODE_SHD, CODE_PLC, CODE_FAK, CODE_IDC,
			CODE_SMC, CODE_DCP, CODE_LTP, CODE_WFR, CODE_ICN, CODE_SWP, CODE_ENP, CODE_DBS, CODE_MPH, CODE_SMP, CODE_CDG, CODE_CAR,
			CODE_ARP, CODE_WLT, CODE_GLD, CODE_PRC, CODE_DLS, CODE_EUR, CODE_PDS, CODE_YEN };
	}
}

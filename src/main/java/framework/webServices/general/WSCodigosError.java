/*
 * Defines the numeric error codes used by the web services and a shared table that maps some of
 * them to user-facing texts. The codes are plain int constants. The texts live in one static
 * HashTableDatos that getCodigosError fills on each call and returns, and getDescErrorCode reads
 * through it. Only codes 1000 to 1003 receive a text here; every other constant has no entry in
 * this table.
 */
package framework.webServices.general;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;

public class WSCodigosError {

	
	/**
	 * Static, so one table is shared by every caller of the class; it starts empty and holds texts
	 * only after getCodigosError has run at least once.
	 */
	private static HashTableDatos  codigosError = new HashTableDatos();
	
	
	/**
	 * Codes 1000 to 1003 are the only ones given descriptions in getCodigosError, and by their
	 * texts they cover login and session errors.
	 */
	public static final int ERROR_1000 = 1000; 
	public static final int ERROR_1001 = 1001; 
	public static final int ERROR_1002 = 1002; 
	public static final int ERROR_1003 = 1003; 
	
	/**
	 * There are no constants for 1004 to 1009; numbering resumes at 1010 and runs without gaps up
	 * to 1108.
	 */
	public static final int ERROR_1010 = 1010; 
	public static final int ERROR_1011 = 1011; 
	public static final int ERROR_1012 = 1012; 
	public static final int ERROR_1013 = 1013; 
	public static final int ERROR_1014 = 1014; 
	public static final int ERROR_1015 = 1015; 
	public static final int ERROR_1016 = 1016; 
	public static final int ERROR_1017 = 1017; 
	public static final int ERROR_1018 = 1018; 
	public static final int ERROR_1019 = 1019; 
	public static final int ERROR_1020 = 1020;
	public static final int ERROR_1021 = 1021;
	public static final int ERROR_1022 = 1022;
	public static final int ERROR_1023 = 1023;
	public static final int ERROR_1024 = 1024;
	public static final int ERROR_1025 = 1025;
	public static final int ERROR_1026 = 1026;
	public static final int ERROR_1027 = 1027;
	public static final int ERROR_1028 = 1028;
	public static final int ERROR_1029 = 1029;
	public static final int ERROR_1030 = 1030;
	public static final int ERROR_1031 = 1031;
	public static final int ERROR_1032 = 1032;
	public static final int ERROR_1033 = 1033;
	public static final int ERROR_1034 = 1034;
	public static final int ERROR_1035 = 1035;
	public static final int ERROR_1036 = 1036;
	public static final int ERROR_1037 = 1037;
	public static final int ERROR_1038 = 1038;
	public static final int ERROR_1039 = 1039;
	public static final int ERROR_1040 = 1040;
	public static final int ERROR_1041 = 1041;
	public static final int ERROR_1042 = 1042;
	public static final int ERROR_1043 = 1043;
	public static final int ERROR_1044 = 1044;
	public static final int ERROR_1045 = 1045;

	
	/**
	 * This second run of constants, 1046 to 1108, continues the same sequence; like those from
	 * 1010 onward, none of them gets a text in getCodigosError.
	 */
	public static final int ERROR_1046 = 1046;
	public static final int ERROR_1047 = 1047;
    public static final int ERROR_1048 = 1048;
    public static final int ERROR_1049 = 1049;
    public static final int ERROR_1050 = 1050;
    public static final int ERROR_1051 = 1051;
    public static final int ERROR_1052 = 1052;
    public static final int ERROR_1053 = 1053;
    public static final int ERROR_1054 = 1054;
    public static final int ERROR_1055 = 1055;
    public static final int ERROR_1056 = 1056;
    public static final int ERROR_1057 = 1057;
    public static final int ERROR_1058 = 1058;
    public static final int ERROR_1059 = 1059;
    public static final int ERROR_1060 = 1060;
    public static final int ERROR_1061 = 1061;
    public static final int ERROR_1062 = 1062;
    public static final int ERROR_1063 = 1063;
    public static final int ERROR_1064 = 1064;
    public static final int ERROR_1065 = 1065;
    public static final int ERROR_1066 = 1066;
    public static final int ERROR_1067 = 1067;
    public static final int ERROR_1068 = 1068;
    public static final int ERROR_1069 = 1069;
    public static final int ERROR_1070 = 1070;
    public static final int ERROR_1071 = 1071;
    public static final int ERROR_1072 = 1072;
    public static final int ERROR_1073 = 1073;
    public static final int ERROR_1074 = 1074;
    public static final int ERROR_1075 = 1075;
    public static final int ERROR_1076 = 1076;
    public static final int ERROR_1077 = 1077;
    public static final int ERROR_1078 = 1078;
    public static final int ERROR_1079 = 1079;
    public static final int ERROR_1080 = 1080;
    public static final int ERROR_1081 = 1081;
    public static final int ERROR_1082 = 1082;
    public static final int ERROR_1083 = 1083;
    public static final int ERROR_1084 = 1084;
    public static final int ERROR_1085 = 1085;
    public static final int ERROR_1086 = 1086;
    public static final int ERROR_1087 = 1087;
    public static final int ERROR_1088 = 1088;
    public static final int ERROR_1089 = 1089;
    public static final int ERROR_1090 = 1090;
    public static final int ERROR_1091 = 1091;
    public static final  int ERROR_1092 = 1092;
    public static final int ERROR_1093 = 1093;
    public static final int ERROR_1094 = 1094;
    public static final int ERROR_1095 = 1095;
    public static final int ERROR_1096 = 1096;
    public static final int ERROR_1097 = 1097;
    public static final int ERROR_1098 = 1098;
    public static final int ERROR_1099 = 1099;
    public static final int ERROR_1100 = 1100;
    public static final int ERROR_1101 = 1101;
    public static final int ERROR_1102 = 1102;
    public static final int ERROR_1103 = 1103;
    public static final int ERROR_1104 = 1104;
    public static final int ERROR_1105 = 1105;
    public static final int ERROR_1106 = 1106;
    public static final int ERROR_1107 = 1107;
    public static final int ERROR_1108 = 1108;
    
	
	/**
	 * Writes the four known texts into the shared table and returns that same table object rather
	 * than a copy, so any change a caller makes to it is visible to later callers.
	 */
	public static HashTableDatos getCodigosError() throws BaseException {
		codigosError.put(ERROR_1000, "Usuario o Clave Inexistente");
		codigosError.put(ERROR_1001, "Ya tiene una sesi\u00f3n activa. Reintente en unos minutos.");
		codigosError.put(ERROR_1002, "No se pudo abrir sesi\u00f3n en el sistema");
		codigosError.put(ERROR_1003, "No se encuentra una sesion activa del usuario");
		
		return codigosError;
	}
	
	/**
	 * Refreshes the table through getCodigosError before each lookup, so it works even if nothing
	 * else has filled the table yet; the stored value is cast to String.
	 */
	public static String getDescErrorCode(String errorCode) throws BaseException {
		return (String)getCodigosError().get(errorCode);
	}
	
	
}

/*
 * Enumerates FTP command verbs; each constant's name is its command text, and the *_COMMAND fields
 * are extra names for the same instances.
 */
package com.google.appinventor.components.runtime;

public enum FtpCommand {
    ABOR,
    ACCT,
    ALLO,
    APPE,
    CDUP,
    CWD,
    DELE,
    EPRT,
    EPSV,
    FEAT,
    HELP,
    LIST,
    MDTM,
    MFMT,
    MKD,
    MLSD,
    MLST,
    MODE,
    NLST,
    NOOP,
    PASS,
    PASV,
    PORT,
    PWD,
    QUIT,
    REIN,
    REST,
    RETR,
    RMD,
    RNFR,
    RNTO,
    SITE,
    SIZE,
    SMNT,
    STAT,
    STOR,
    STOU,
    STRU,
    SYST,
    TYPE,
    USER;
    
    /**
     * Each alias is the same enum instance, so == and switch treat ABOR_COMMAND exactly like ABOR;
     * EPRT, EPSV, HELP, LIST, MLSD, MLST, NOOP and SIZE have no alias.
     */
    public static final FtpCommand ABOR_COMMAND = FtpCommand.ABOR;
    public static final FtpCommand ACCT_COMMAND = FtpCommand.ACCT;
    public static final FtpCommand ALLO_COMMAND = FtpCommand.ALLO;
    public static final FtpCommand APPE_COMMAND = FtpCommand.APPE;
    public static final FtpCommand CDUP_COMMAND = FtpCommand.CDUP;
    public static final FtpCommand CWD_COMMAND = FtpCommand.CWD;
    public static final FtpCommand DELE_COMMAND = FtpCommand.DELE;
    public static final FtpCommand FEAT_COMMAND = FtpCommand.FEAT;
    public static final FtpCommand MDTM_COMMAND = FtpCommand.MDTM;
    /**
     * This reads MDTM_COMMAND during class initialization, so it must stay below that field;
     * declared above it, the qualified forward reference would see null.
     */
    public static final FtpCommand MDTM_ALIAS = FtpCommand.MDTM_COMMAND;
    public static final FtpCommand MFMT_COMMAND = FtpCommand.MFMT;
    public static final FtpCommand MKD_COMMAND = FtpCommand.MKD;
    public static final FtpCommand MODE_COMMAND = FtpCommand.MODE;
    public static final FtpCommand NLST_COMMAND = FtpCommand.NLST;
    public static final FtpCommand PASS_COMMAND = FtpCommand.PASS;
    public static final FtpCommand PASV_COMMAND = FtpCommand.PASV;
    public static final FtpCommand PORT_COMMAND = FtpCommand.PORT;
    public static final FtpCommand PWD_COMMAND = FtpCommand.PWD;
    public static final FtpCommand QUIT_COMMAND = FtpCommand.QUIT;
    public static final FtpCommand REIN_COMMAND = FtpCommand.REIN;
    public static final FtpCommand REST_COMMAND = FtpCommand.REST;
    public static final FtpCommand RETR_COMMAND = FtpCommand.RETR;
    public static final FtpCommand RMD_COMMAND = FtpCommand.RMD;
    public static final FtpCommand RNFR_COMMAND = FtpCommand.RNFR;
    public static final FtpCommand RNTO_COMMAND = FtpCommand.RNTO;
    public static final FtpCommand SITE_COMMAND = FtpCommand.SITE;
    public static final FtpCommand SMNT_COMMAND = FtpCommand.SMNT;
    public static final FtpCommand STAT_COMMAND = FtpCommand.STAT;
    public static final FtpCommand STOR_COMMAND = FtpCommand.STOR;
    public static final FtpCommand STOU_COMMAND = FtpCommand.STOU;
    public static final FtpCommand STRU_COMMAND = FtpCommand.STRU;
    public static final FtpCommand SYST_COMMAND = FtpCommand.SYST;
    public static final FtpCommand TYPE_COMMAND = FtpCommand.TYPE;
    public static final FtpCommand USER_COMMAND = FtpCommand.USER;

    /**
     * Returns the declared identifier, so CWD_COMMAND.getCommandName() yields CWD, since the alias
     * is the CWD instance.
     */
    public final String getCommandName() {
        return name();
    }
}

/*
 * Holds the English counterparts of the Chinese UI strings in four public static arrays of the
 * same shape: 14 dialog texts, 8 status texts, 72 error texts and 2 error labels. Entries are
 * matched across languages by index alone, so position n here must mean the same thing as position
 * n in ChineseMessages. LocalizedMessages picks these tables only when its locale equals
 * Locale.US; any other locale except traditional Chinese uses the Chinese tables.
 */
package com.iflytek.aikit.media.messages;

/**
 * The first dialog entry contains HTML anchor markup rather than plain text. The help texts at
 * dialog indexes 12 and 13 embed newline characters between numbered tips, and the second one
 * drops the fourth tip. Like the Chinese arrays, these fields are neither final nor private, so
 * any caller can replace or edit them.
 */
public class EnglishMessages {
    // 对话框相关
    public static String[] dialogTexts = {
            "Powered by <a href=\"http://docs.example/msc/help.html\">ExampleTech</a> ",
            "http://docs.example/msc/help.html",
            "I know",
            "Details",
            "Cancel",
            "Done",
            "Settings",
            "More",
            "Restart",
            "Retry",
            "Replay",
            "Request result",
            "1.Please keep moderate speech\n2.Away from mic about 10 centimeters\n3.Please use it in a relative quiet environment\n4.Severel words can be once",        //["detail"]
            "1.Please keep moderate speech\n2.Away from mic about 10 centimeters\n3.Please use it in a relative quiet environment\n"
    };
    
    // 状态相关
    public static String[] statusTexts = {
            "Help",
            "Connecting server...",
            "Speak now",
            "Getting result...",
            "Getting audio...",
            "Error",
            "ExampleTech TTS",
            "Uploading data",
    };
    
    /**
     * Indexed by error code: getErrorMessage returns texts[code] for codes 1 to 71, and the
     * errorLabels[1] text for 0, for negatives and for 72 or more, so the empty entry at index 0
     * is never returned. For example, code 35 gives "Silent or low volume", while code 72 gives
     * "Unexpected error". Entries 1 to 8 have no index comment, but their positions count the same
     * way. The modifier order 'static public' means the same as 'public static'.
     */
    static public String[] errorTexts={
        "",
        "Network failure",
        "Access result timeout",
        "Invalid network connection",
        "Permission denied",
        "Invalid result",
        "Connect to server failed",
        "Invalid parameter",
        "Unexpected error",
        "Recording failed",         //["errorCode"][9]=en
        "No match",                 //["errorCode"][10]=en
        "No speech detected",       //["errorCode"][11]=en
        "Coding error",             //["errorCode"][12]=en
        "Invalid text",             //["errorCode"][13]=en
        "Open file failed",         //["errorCode"][14]=en
        "Audioplayer error",        //["errorCode"][15]=en
        "Out of memory",            //["errorCode"][16]=en
        "Text overflow",             //["errorCode"][17]=en
        "Login check failed",               //["errorCode"][18]=en
        "Network is busy",         //["errorCode"][19]=en
        "Invalid data",              //["errorCode"][20]=en
        "Invalid grammar",          //["errorCode"][21]=en
        "Local resource failed",           //["errorCode"][22]=en
        "invalid user",           //["errorCode"][23]=en
        "invalid password",                 //["errorCode"][24]=en
        "Permission denied VoiceApp",       //["errorCode"][25]=en
        "Browser not installed",            //["errorCode"][26]=en
        "engine busy,please wait",          //["errorCode"][27]=en
        "engine init fail",                 //["errorCode"][28]=en
        "engine not installed",             //["errorCode"][29]=en
        "local engine error",               //["errorCode"][30]=en
        "script error",                     //["errorCode"][31]=en
        "invalid authorization",             //["errorCode"][32]=en
        "No picture detected",              //["errorCode"][33]=en
        "Picture no content",               //["errorCode"][34]=en
        "Silent or low volume",            //["errorCode"][35]=en
        "Noisy or short audio",                   //["errorCode"][36]=en
        "Not paper data",                   //["errorCode"][37]=en
        "Wrong paper content",                    //["errorCode"][38]=en
        "Wrong audio format",                   //["errorCode"][39]=en
        "Other data exception",                   //["errorCode"][40]=en
        "Wrong paper format",                   //["errorCode"][41]=en
        "Exist unlisted word",              //["errorCode"][42]=en
        "Face not detected",                  //["errorCode"][43]=en
        "Face inclined to left",              //["errorCode"][44]=en
        "Face inclined to right",             //["errorCode"][45]=en
        "Face clockwise rotated",              //["errorCode"][46]=en
        "Face anti-clockwise rotated",              //["errorCode"][47]=en
        "Wrong image size",                 //["errorCode"][48]=en
        "Abnormal illumination",            //["errorCode"][49]=en
        "Face occultation",                 //["errorCode"][50]=en
        "Invalid model",                    //["errorCode"][51]=en
        "Illegal input type",               //["errorCode"][52]=en
        "Incomplete input",                 //["errorCode"][53]=en
        "Too much input data",              //["errorCode"][54]=en
        "Kernel exception",                 //["errorCode"][55]=en
        "Rgn exceeded 9",              //["errorCode"][56]=en
        "Truncated sonic wave",                 //["errorCode"][57]=en
        "Too much noise",                       //["errorCode"][58]=en
        "Low volume",                           //["errorCode"][59]=en
        "Zero audio",                           //["errorCode"][60]=en
        "Short audio",                          //["errorCode"][61]=en
        "Mismatching audio",                          //["errorCode"][62]=en
        "No enough audio",                          //["errorCode"][63]=en
        "Model not found",                     //["errorCode"][64]=en
        "Model is creating",                          //["errorCode"][65]=en
        "Already existed",                          //["errorCode"][66]=en
        "Group not existed",                          //["errorCode"][67]=en
        "Group is empty",                          //["errorCode"][68]=en
        "User not in group",                          //["errorCode"][69]=en
        "Overflow",                          //["errorCode"][70]=en
        "Unavailable authid"                          //["errorCode"][71]=en
    };
    
    // 标签相关
    public static String[] errorLabels = {
            "Error code",
            "Unexpected error"
    };
    
}

/*
 * Callback that receives a title, a message, a title-and-message pair, or a replacement
 * instruction list.
 */
package servicearea;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;

import java.util.ArrayList;

public interface ServiceAreaListener {

     void showTitle(String title) ;

     void showMessage(String message) ;

     void showDetail(String title, String message) ;

     void updateInstructions(ArrayList<HighwayInstructionInfo> newGuideList) ;

}

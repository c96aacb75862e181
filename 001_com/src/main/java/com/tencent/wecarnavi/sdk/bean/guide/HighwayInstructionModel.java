/*
 * Carries the upcoming highway facilities, service areas or toll stations, as a list for a
 * protocol model named "HighwayInstructionModel". Instruction.newInstance copies one engine
 * HighwayInstructionInfo into the flat form. The list is null until setList is called and is
 * stored as given.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

public class HighwayInstructionModel extends ProtocolBaseModel {

    ArrayList<Instruction> list;

    public HighwayInstructionModel() {
        super("HighwayInstructionModel");
    }

    public ArrayList<Instruction> getList() {
        return list;
    }

    public void setList(ArrayList<Instruction> list) {
        this.list = list;
    }

    public static class Instruction{

        // 类型， 服务区或收费站
        public int type;
        // 收费站或服务区的距离
        public int distance;
        // 服务区或收费站名称
        public String name;

        public String rawID;


        public String saDesc;
        public int[] channelsType;

        /**
         * A null argument throws NullPointerException. channelsType is assigned, not copied, so
         * the model and the engine object share one array.
         */
        public static Instruction newInstance(HighwayInstructionInfo instruction){

            Instruction model = new Instruction();
            model.distance = instruction.distance;
            model.name = instruction.name;
            model.rawID = instruction.rawID;
            model.type = instruction.type;
            model.saDesc = instruction.saDesc;
            model.channelsType = instruction.channelsType;

            return model;
        }

        /**
         * Prints only type, distance and name.
         */
        @Override
        public String toString() {
            return "HighwayInstructionInfo{" +
                    "type=" + type +
                    ", distance=" + distance +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}

/*
 * Gson model of scenes, each with an id and a list of keywords that carry an id, a threshold level
 * and text. @Keep and SerializedName tie the fields to their JSON names. Scenes can also be built
 * in code, one ScenesBean per addScene call.
 */
package com.tencent.wecarspeech.speechengine.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Scenes {
    @SerializedName(value = "scenes")
    public List<ScenesBean> scenes;

    public List<ScenesBean> getScenes() {
        return scenes;
    }


    /**
     * Leaves scenes null until addScene runs or Gson fills it.
     */
    public Scenes() {
    }

    public Scenes(int sceneId,List<ScenesBean.KeywordsBean> keywords){
        addScene(sceneId,keywords);
    }

    public void addScene(int sceneId,List<ScenesBean.KeywordsBean> keywords){
        // The list is created on first use, so an instance from the no-arg constructor can still
        // take scenes. Adding the same sceneId twice gives two separate entries.
        if(this.scenes == null){
            this.scenes = new ArrayList<>();
        }
        ScenesBean sceneBean = new ScenesBean(sceneId,keywords);
        this.scenes.add(sceneBean);
    }

    @Keep
    public static class ScenesBean {
        @SerializedName(value = "scene_id")
        public int sceneId;

        @SerializedName(value = "keywords")
        public List<KeywordsBean> keywords;

        public int getSceneId() {
            return sceneId;
        }

        public ScenesBean(int sceneId,List<KeywordsBean> keywords){
            this.sceneId = sceneId;
            this.keywords = keywords;
            // A null keywords argument becomes an empty list, but only when an instance is built
            // through this constructor.
            if(this.keywords == null){
                this.keywords = new ArrayList<>();
            }
        }

        public List<KeywordsBean> getKeywords() {
            return keywords;
        }

        @Keep
        public static class KeywordsBean {
            @SerializedName(value = "keyword_id")
            public int keywordId;
            @SerializedName(value = "threshold_level")
            public int thresholdLevel;
            @SerializedName(value = "keyword")
            public String keyword;

            public KeywordsBean(int keywordId,int thresholdLevel,String keyword){
                this.keywordId = keywordId;
                this.thresholdLevel = thresholdLevel;
                this.keyword = keyword;

            }

            public String getKeyword() {
                return keyword;
            }
            public int getKeywordId() {
                return keywordId;
            }
            public int getThresholdLevel() {
                return thresholdLevel;
            }
        }
    }
}

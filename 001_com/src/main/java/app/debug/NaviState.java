package app.debug;

import android.content.Context;

/**
 * Debug-side state contract with plain getters and setters. Text getters return strings, "is...On"
 * getters return flags, and the option and choice methods take a Context.
 */
public interface NaviState {
    String getOakText();
    String getPineText();
    void setElmText(String text);
    void setBirchOn(boolean on);
    boolean isMapleOn();
    /**
     * Takes a Context, unlike the plain getters, so implementations may resolve the options from
     * resources or stored preferences.
     */
    String[] getCedarOptions(Context context);
    String getWillowText();
    void setAshOn(boolean on);
    void setBeechOn(boolean on);
    void setAlderText(String text);
    void setAspenOn(boolean on);
    /**
     * Stores an index into an options list, keyed through the given Context.
     */
    void savePoplarChoice(Context context, int choice);
    String getSpruceText();
    boolean isFirOn();
    boolean isLarchOn();
    String getYewText();
    boolean isHollyOn();
    String[] getHazelOptions(Context context);
    boolean isRowanOn();
    void setLindenText(String text);
    String getCypressText();
    void setJuniperOn(boolean on);
    boolean isMagnoliaOn();
    boolean isLaurelOn();
    boolean isOliveOn();
    String getPalmText();
    String getAcaciaText();
    boolean isSequoiaOn();
    void setHemlockOn(boolean on);
    /**
     * Reads a stored index back through the Context; callers should range-check it against the
     * matching options array before use.
     */
    int getSycamoreChoice(Context context);
    String getRobinText();
    void setWrenOn(boolean on);
    boolean isFinchOn();
    void setSparrowText(String text);
    void setSwallowOn(boolean on);
    void setHeronOn(boolean on);
    boolean isCraneOn();
    boolean isStorkOn();
    String getEagleText();
    boolean isFalconOn();
    void setHawkOn(boolean on);
    void setKestrelOn(boolean on);
    String getOspreyText();
    void setOwlOn(boolean on);
    /**
     * Takes a raw int with no range stated here, so callers own any bounds.
     */
    void setRavenNumber(int number);
    boolean isCrowOn();
    void setMagpieOn(boolean on);
    boolean isJayOn();
    boolean isLarkOn();
    boolean isThrushOn();
    void setStarlingOn(boolean on);
    String getPelicanText();
    boolean isGullOn();
    boolean isTernOn();
    boolean isPuffinOn();
    void setSwanOn(boolean on);
    boolean isGooseOn();
    String getDoveText();
    String getPigeonText();
    boolean isParrotOn();
    String getSalmonText();
    String getTroutText();
    void setCarpText(String text);
    boolean isPerchOn();
    /**
     * Returns a number; the interface itself declares no default or range.
     */
    int getPikeNumber();
    boolean isCodOn();
    boolean isTunaOn();
    void setHerringText(String text);
    boolean isMackerelOn();
    boolean isSardineOn();
    void setHalibutOn(boolean on);
    void setHaddockOn(boolean on);
    void setBassText(String text);
    boolean isBreamOn();
    boolean isRoachOn();
    boolean isTenchOn();
    void setSturgeonOn(boolean on);
    void setMarlinText(String text);
    void setMinnowText(String text);
    void setAnchovyOn(boolean on);
    boolean isAmberOn();
    String getAgateText();
    void setJadeOn(boolean on);
    void setOnyxOn(boolean on);
    String getOpalText();
    String getQuartzText();
    void setRubyText(String text);
    void setTopazText(String text);
    void setGarnetOn(boolean on);
    boolean isJasperOn();
    boolean isBerylOn();
    void setCoralText(String text);
    String getPearlText();
    String getFlintText();
    boolean isGraniteOn();
    void setMarbleOn(boolean on);
    boolean isSlateOn();
    void setBasaltOn(boolean on);
    String getObsidianText();
    String getMicaText();
    String getFeldsparText();
    void setCalciteOn(boolean on);
    String getGypsumText();
    boolean isTalcOn();
    String getPyriteText();
    void setCobaltText(String text);
    String getNickelText();
    boolean isCopperOn();
    void setSilverOn(boolean on);
    String getZincText();
    void setRoseText(String text);
    void setTulipOn(boolean on);
    void setLilyText(String text);
    boolean isDaisyOn();
    boolean isIrisOn();
    String getOrchidText();
    void setPoppyOn(boolean on);
    boolean isVioletOn();
    void setLotusOn(boolean on);
    boolean isAsterOn();
    boolean isDahliaOn();
    boolean isPeonyOn();
    String getLilacText();
    boolean isJasmineOn();
    boolean isCloverOn();
    void setThistleText(String text);
    void setFernOn(boolean on);
    void setMossOn(boolean on);
    boolean isHeatherOn();
    void setLavenderOn(boolean on);
    boolean isSageOn();
    boolean isThymeOn();
    void setMintOn(boolean on);
    void setBasilOn(boolean on);
    void setFennelOn(boolean on);
    String getSorrelText();
    String getYarrowText();
    void setPrimroseOn(boolean on);
    boolean isBluebellOn();
    String getFoxgloveText();
    boolean isAppleOn();
    String getPearText();
    String getPlumText();
    boolean isCherryOn();
    String getPeachText();
    boolean isApricotOn();
    String getLemonText();
    void setLimeOn(boolean on);
    boolean isMangoOn();
    boolean isPapayaOn();
    void setMelonOn(boolean on);
    void setGrapeOn(boolean on);
    void setFigOn(boolean on);
    void setKiwiText(String text);
    String getGuavaText();
    boolean isLycheeOn();
    boolean isQuinceOn();
    void setBananaText(String text);
    void setCoconutOn(boolean on);
    void setCranberryText(String text);
    boolean isRaspberryOn();
    boolean isBlueberryOn();
    String getGooseberryText();
    boolean isMulberryOn();
    String getNectarineText();
    boolean isTangerineOn();
    String getPomeloText();
    String getPersimmonText();
    String getPineappleText();
    boolean isWalnutOn();
    void setBadgerText(String text);
    String getOtterText();
    boolean isBeaverOn();
    boolean isFoxOn();
    void setWolfOn(boolean on);
    boolean isBearOn();
    boolean isLynxOn();
    void setMooseText(String text);
    String getElkText();
    boolean isBisonOn();
    boolean isDeerOn();
    void setHareText(String text);
    void setRabbitText(String text);
    void setMoleOn(boolean on);
    String getVoleText();
    void setHedgehogText(String text);
    void setSquirrelText(String text);
    String getMartenText();
    boolean isWeaselOn();
    void setFerretOn(boolean on);
    boolean isMinkOn();
    String getStoatText();
    String getLemurText();
    void setPandaText(String text);
    boolean isKoalaOn();
    boolean isZebraOn();
    boolean isCamelOn();
    boolean isLlamaOn();
    void setYakOn(boolean on);
    boolean isTapirOn();
    void setRidgeText(String text);
    String getValleyText();
    void setCanyonOn(boolean on);
    void setMeadowText(String text);
    boolean isPrairieOn();
    String getDeltaText();
    boolean isFjordOn();
    String getGlacierText();
    void setLagoonText(String text);
    String getMarshText();
    void setMesaText(String text);
    void setPlateauOn(boolean on);
    boolean isSummitOn();
    void setTundraText(String text);
    boolean isDuneOn();
    String getGroveText();
    String getHarborText();
    /**
     * Text setters accept any String; empty and null handling is left to the implementation.
     */
    boolean isIslandOn();
    void setReefOn(boolean on);
    boolean isCoveOn();
    void setBreezeText(String text);
    /**
     * Returns an array of options; callers should not assume a fixed length.
     */
    String[] getCloudOptions(Context context);
    void setCometText(String text);
    void setDawnText(String text);
    void setDuskOn(boolean on);
    boolean isFrostOn();
    boolean isHailOn();
    boolean isMistOn();
    boolean isNovaOn();
    String getOrbitText();
    void setRainOn(boolean on);
    void setSnowOn(boolean on);
    void setStormOn(boolean on);
    String getSunText();
    boolean isThunderOn();
    String getWindText();
    void setZenithOn(boolean on);
    void setAuroraText(String text);
    void setEclipseText(String text);
    void setMeteorOn(boolean on);
    void setBanjoOn(boolean on);
    boolean isCelloOn();
    boolean isDrumOn();
    void setFluteOn(boolean on);
    boolean isGuitarOn();
    boolean isHarpOn();
    /**
     * Option arrays are per Context, so results may differ by locale or configuration.
     */
    String[] getHornOptions(Context context);
    boolean isLuteOn();
    boolean isOboeOn();
    boolean isOrganOn();
    boolean isPianoOn();
    String getSitarText();
    void setTrumpetText(String text);
    String getTubaText();
    void setViolaText(String text);
    void setViolinText(String text);
    void setZitherText(String text);
    void setBugleText(String text);
    String getCymbalText();
    boolean isGongOn();
    void setAniseText(String text);
    String[] getCuminOptions(Context context);
    void setCloveOn(boolean on);
    boolean isGingerOn();
    void setNutmegOn(boolean on);
    void setPaprikaOn(boolean on);
    boolean isPepperOn();
    void setSaffronOn(boolean on);
    void setSesameOn(boolean on);
    boolean isVanillaOn();
    String getCardamomText();
    void setCinnamonText(String text);
    String getChiliText();
    boolean isDillOn();
    String getGarlicText();
    void setMustardOn(boolean on);
    /**
     * Numeric getters such as this one and the other number methods carry no unit or range in the
     * interface.
     */
    int getOreganoNumber();
    void setRosemaryText(String text);
    boolean isTarragonOn();
    void setTurmericOn(boolean on);
    boolean isAzureOn();
    String getBeigeText();
    String getCrimsonText();
    String getCyanText();
    boolean isEbonyOn();
    boolean isIvoryOn();
    void setIndigoText(String text);
    boolean isKhakiOn();
    void setMagentaOn(boolean on);
    boolean isMaroonOn();
    void setNavyText(String text);
    String getOchreText();
    void setScarletText(String text);
    boolean isSepiaOn();
    String getTealText();
    String getUmberText();
    String getVermilionText();
    boolean isCeruleanOn();
    void setMauveOn(boolean on);
    boolean isTaupeOn();
    boolean isAntOn();
    String getBeeText();
    String getBeetleText();
    boolean isCricketOn();
    String getMothText();
    String getWaspText();
    void setHornetOn(boolean on);
    void setFireflyText(String text);
    /**
     * Paired with the number getters; values written here are not validated by the interface.
     */
    void setLadybugNumber(int number);
    boolean isMantisOn();
    int getCicadaNumber();
    String getTermiteText();
    String getGnatText();
    void setMidgeText(String text);
    String getWeevilText();
    boolean isAphidOn();
    void setDragonflyText(String text);
    void setButterflyOn(boolean on);
    boolean isLocustOn();
    boolean isEarwigOn();
    String getScarabText();
    boolean isMayflyOn();
}

package com.games.retro.account.core.data.remote;

import com.games.library.common.OnCompleteListener;
import com.games.library.utils.kotlin.FileKt;
import com.games.retro.account.business.model.AdsSettings;
import com.games.retro.account.core.data.metadata.CheatsListObject;
import com.games.retro.account.core.data.metadata.CoversListObject;
import com.games.retro.account.core.data.metadata.ReleasesListObject;
import com.games.retro.account.core.data.metadata.RetargetObject;
import com.games.retro.account.core.data.metadata.RomInfoListObject;
import com.games.retro.account.core.data.metadata.RomsListObject;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public interface Remote {

    /**
     * Per-resource version keys are KEY plus the resource id, e.g. "res_3" for RELEASES.
     */
    String KEY = "res_";

    void checkUpdatesAsync(String url, OnCompleteListener listener) throws Exception;

    /**
     * Makes up to three download attempts and drops every exception. Returns "" when all three
     * fail, so callers get no error and must treat that result as a failed fetch.
     */
    static String tryToGetStringWithUrl(String url) {
        String result;
        try {//получаем скачиванием
            result = FileKt.stringFromRemoteFileUrl(url);
        } catch (Exception ignored) {
            try {//если не получилось, пробуем еще раз
                result = FileKt.stringFromRemoteFileUrl(url);
            } catch (Exception ignored1) {
                try {//если не получилось, пробуем еще раз
                    result = FileKt.stringFromRemoteFileUrl(url);
                } catch (Exception ignored2) {
                    result = "";
                }
            }
        }
        return result;
    }

    /**
     * id is the resource id used in the remote index; tag is the prefs key for the stored JSON;
     * resClass is the type that JSON must parse into before it is stored.
     */
    enum Res {
        ADS(0, "ad_settings_tag", AdsSettings.class),
        GAMES(1, "games_list_tag", RomsListObject.class),
        COVERS(2, "covers_list_tag", CoversListObject.class),
        RELEASES(3, "releases_list_tag", ReleasesListObject.class),
        ROM_INFOS(4, "rom_infos_tag", RomInfoListObject.class),
        RETARGETING(5, "retarget_tag", RetargetObject.class),
        CHEATS(6, "cheats_tag", CheatsListObject.class);

        /**
         * getById searches only this list, so a new constant must be added here as well. Saved
         * resources are applied in this order: ROM_INFOS comes before GAMES because rom_links rows
         * reference roms, and replacing a roms row cascades away its links.
         */
        public static final List<Res> ALL = Arrays.asList(
                ADS, ROM_INFOS, GAMES, COVERS, RELEASES, RETARGETING, CHEATS
        );

        public final int id;
        public final String tag;
        public final Type resClass;

        Res(int id, String tag, Type resClass) {
            this.id = id;
            this.tag = tag;
            this.resClass = resClass;
        }

        /**
         * Returns null for an id with no matching constant.
         */
        public static Res getById(int id) {
            for (Res res : ALL) {
                if (id == res.id) return res;
            }
            return null;
        }
    }
}

package bririnex;

import android.content.Context;

import java.util.List;
import java.util.Map;

import kr.dralaria.bririnex.models.BririNexBase;

/**
 * One colour set: its name, its colour ids in order, and the colour for an id. build returns a
 * filled instance; createColorIds and createColorMap fill the ids and the map.
 */
public interface BririNexInfo {
    <T extends BririNexBase> T build(Context context);

    void createColorIds();

    void createColorMap();

    int getColor(String colorId);

    List<String> getColorIds();

    Map<String, Integer> getColorMap();

    String getName();
}

/*
 * Drops null entries from a group list in place, then sorts the rest by their stored sort index
 * and renumbers them from zero. Gaps become a dense sequence, so indexes 5, 2 and 9 become 1, 0
 * and 2.
 */
package kr.dralaria.myduty.helpers;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import kr.dralaria.api.models.GroupModel;

public final class GroupSorter {

    private GroupSorter() {
    }

    public static void sort(List<GroupModel> groupList) {
        if (groupList == null || groupList.isEmpty()) {
            return;
        }

        groupList.removeIf(Objects::isNull);
        if (groupList.isEmpty()) {
            return;
        }

        groupList.sort(Comparator.comparingInt(GroupModel::getSortIndex));

        for (int i = 0; i < groupList.size(); i++) {
            groupList.get(i).setSortIndex(i);
        }
    }
}

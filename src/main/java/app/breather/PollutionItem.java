/*
 * Holds one selectable pollution type. Items are equal whenever their ids match, and only the
 * selection flag can change after construction.
 */
package app.breather;

import checks.Checks;

import java.util.Objects;

public final class PollutionItem {
    public final String description;
    public final int id;
    public final int imageId;
    /**
     * This is the only mutable field; equals and hashCode ignore it.
     */
    public boolean isSelected;
    public final String name;
    public final String nameId;

    /**
     * Each mask bit replaces the matching argument with the source field: 1 id, 2 nameId, 4 name,
     * 8 description, 16 imageId, 32 isSelected. For example, mask 31 with isSelected=true copies
     * everything but turns selection on.
     */
    public static PollutionItem copy$default(PollutionItem pollutionItem, int id, String nameId, String name, String description, int imageId, boolean isSelected, int mask) {
        if ((mask & 1) != 0) {
            id = pollutionItem.id;
        }
        int newId = id;
        if ((mask & 2) != 0) {
            nameId = pollutionItem.nameId;
        }
        String newNameId = nameId;
        if ((mask & 4) != 0) {
            name = pollutionItem.name;
        }
        String newName = name;
        if ((mask & 8) != 0) {
            description = pollutionItem.description;
        }
        String newDescription = description;
        if ((mask & 16) != 0) {
            imageId = pollutionItem.imageId;
        }
        int newImageId = imageId;
        if ((mask & 32) != 0) {
            isSelected = pollutionItem.isSelected;
        }
        Objects.requireNonNull(pollutionItem);
        // The null checks run after the defaults are merged, so a null argument passes if its mask
        // bit is set.
        Checks.checkNotNullParameter(newNameId, "nameId");
        Checks.checkNotNullParameter(newName, "name");
        Checks.checkNotNullParameter(newDescription, "description");
        return new PollutionItem(newId, newNameId, newName, newDescription, newImageId, isSelected);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // Equality uses only id, so two items with the same id but different selection compare
        // equal and cannot show a selection change.
        return other instanceof PollutionItem && ((PollutionItem) other).id == this.id;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hashes on id alone to stay consistent with equals.
        return this.id;
    }

    @Override // java.lang.Object
    public String toString() {
        return "PollutionItem(id=" + this.id + ", nameId=" + this.nameId + ", name=" + this.name + ", description=" + this.description + ", imageId=" + this.imageId + ", isSelected=" + this.isSelected + ')';
    }

    /** The type id, which the home screen sends as the pollution filter value. */
    public int getMName() {
        return id;
    }

    /** The short type name ("PM10", "PM25", "PM01", "AQI"). */
    public String getMSubtitle() {
        return nameId;
    }

    /**
     * Snapshots isSelected as it is now; later changes to either object do not reach the other.
     */
    public PollutionItem copy() {
        return new PollutionItem(id, nameId, name, description, imageId, isSelected);
    }

    public PollutionItem(int id, String nameId, String name, String description, int imageId, boolean isSelected) {
        this.id = id;
        this.nameId = nameId;
        this.name = name;
        this.description = description;
        this.imageId = imageId;
        this.isSelected = isSelected;
    }
}

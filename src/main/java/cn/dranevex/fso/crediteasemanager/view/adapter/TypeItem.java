/*
 * Lets list items carry an ItemType, ITEM or SECTION, with a lookup from an int code.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

public interface TypeItem {
    public ItemType getType();

    public void setType(ItemType type);

    public static enum ItemType {
        ITEM, SECTION;

        /**
         * Maps 0 to ITEM and 1 to SECTION, matching their ordinals. Any other value returns null.
         */
        public static ItemType valueOf(int ord) {
            ItemType result = null;
            switch (ord) {
                case 0:
                    result = ItemType.ITEM;
                    break;
                case 1:
                    result = ItemType.SECTION;
                    break;
            }
            return result;
        }
    }
}

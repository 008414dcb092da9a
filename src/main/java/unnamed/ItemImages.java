/*
 * Keeps one shared SWT image per item kind and maps an ItemKind to its image by the kind's
 * ordinal. The images are loaded from the plug-in's icon files once, when the class is first
 * initialized. Each array index must equal the ordinal of its kind, so reordering or inserting
 * ItemKind constants changes which icon each kind shows. getImage does no range or null check.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.Activator;

import org.eclipse.swt.graphics.Image;

public class ItemImages {

  /**
   * There are 31 slots, 0 to 30, and slot 0 is never filled. A kind with ordinal 0 therefore gets
   * null, and an ordinal of 31 or more throws ArrayIndexOutOfBoundsException.
   */
  private static Image[] images = new Image[31];

  static {
    // Slots 1 to 3 hold the folder icons. Every image here is created once and shared by all
    // callers, so a caller that disposed one would break it for everyone else.
    images[1] = Activator.getImageDescriptor("/icons/stock/Folder_Yellow_il_24.png").createImage();
    images[2] = Activator.getImageDescriptor("/icons/stock/FolderOpened_Yellow_il_24.png").createImage();
    images[3] = Activator.getImageDescriptor("/icons/stock/FolderFile_Yellow_il_24.png").createImage();
    images[4] = Activator.getImageDescriptor("/icons/stock/TextDocument_av_24.png").createImage();
    images[5] = Activator.getImageDescriptor("/icons/stock/Home_and_Garden_pi_24.png").createImage();
    images[6] = Activator.getImageDescriptor("/icons/stock/office-building_aw_24.png").createImage();
    images[7] = Activator.getImageDescriptor("/icons/stock/web-favorite_aw_24.png").createImage();
    images[8] = Activator.getImageDescriptor("/icons/stock/Keywords_pi2b_24.png").createImage();

    images[9] = Activator.getImageDescriptor("/icons/stock/weblogin_c_24.png").createImage();
    images[10] = Activator.getImageDescriptor("/icons/stock/Contact_Card_pi_24.png").createImage();

    images[11] = Activator.getImageDescriptor("/icons/stock/CreditCard1_il_24.png").createImage();
    images[12] = Activator.getImageDescriptor("/icons/stock/file-card_aw_24.png").createImage();

    images[13] = Activator.getImageDescriptor("/icons/stock/Plus__Green_il_24.png").createImage();

    // Slots 14 to 17 hold four task icon variants and slots 18 to 20 hold three task-list
    // variants; each position has to match the ordinal of its ItemKind.
    images[14] = Activator.getImageDescriptor("/icons/stock/Task4_c_24.png").createImage();
    images[15] = Activator.getImageDescriptor("/icons/stock/Task4_done_c_24.png").createImage();
    images[16] = Activator.getImageDescriptor("/icons/stock/Task4_rep_c_24.png").createImage();
    images[17] = Activator.getImageDescriptor("/icons/stock/Task4_rep_done_c_24.png").createImage();

    images[18] = Activator.getImageDescriptor("/icons/stock/Tasklist4_empty_c_24.png").createImage();
    images[19] = Activator.getImageDescriptor("/icons/stock/Tasklist4_incomp_c_24.png").createImage();
    images[20] = Activator.getImageDescriptor("/icons/stock/Tasklist4_comp_c_24.png").createImage();

    // Slots 21 to 30 give the remaining kinds one icon each. The array stops at index 30, so a new
    // ItemKind needs both a larger array and a new entry.
    images[21] = Activator.getImageDescriptor("/icons/stock/Magnifier1_il_24.png").createImage();
    images[22] = Activator.getImageDescriptor("/icons/stock/Agenda6_c_24.png").createImage();
    images[23] = Activator.getImageDescriptor("/icons/stock/EMail__Black_il_24.png").createImage();
    images[24] = Activator.getImageDescriptor("/icons/stock/RecycleBin2Empty_il_24.png").createImage();
    images[25] = Activator.getImageDescriptor("/icons/stock/RecycleBin2Full_il_24.png").createImage();
    images[26] = Activator.getImageDescriptor("/icons/stock/Clock1_il_24.png").createImage();
    images[27] = Activator.getImageDescriptor("/icons/stock/Contacts_il_24.png").createImage();
    images[28] = Activator.getImageDescriptor("/icons/stock/Notebook2_il_24.png").createImage();
    images[29] = Activator.getImageDescriptor("/icons/stock/JEntry_c_24.png").createImage();
    images[30] = Activator.getImageDescriptor("/icons/stock/Templates3_c_24.png").createImage();
  }

  /**
   * Map the ItemType to an Image
   * @param type the item kind
   * @return the image indexed by the kind's ordinal
   */
  public static Image getImage(ItemKind type) {
    // Example: a kind whose ordinal is 4 gets the image created from the text-document icon stored
    // in slot 4.
    return images[type.ordinal()];
  }

}

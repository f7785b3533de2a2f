package com.jalnevo.launcherlollipop;

/**
 * A folder's title over a folder shape; a tap opens its Folder.
 */
final class FolderIcon extends BubbleTextView
{
	final Folder folder;

	FolderIcon(Launcher launcher, FolderInfo info)
	{
		super(launcher);
		folder = new Folder(launcher, info);
		setTag(info);
		setText(info.title);
		setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.folder_icon, 0, 0);
	}
}

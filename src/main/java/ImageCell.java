import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A cell on the image grid. Consists of an icon, and label, with a selected icon.
 */
public class ImageCell {	
	private int cellX, cellY, cellWidth, cellHeight;
	private Image normalImage, selectedImage;
	private String label;
	Graphics graphics; 
	
	/** Constructor.
	 *  @param x the x coordinate, in pixels, on the screen for the cell.
	 *  @param y the y coordinate, in pixels, on the screen for the cell.
	 *  @param label the text associated with the cell.
	 *  @param normalImage the normal cell image.
	 *  @param selectedImage the cell image when it is selected.
	 *  @param graphics the graphics to draw the cell on.	 
	 */
	ImageCell(int x, int y, String label, Image normalImage, Image selectedImage, Graphics graphics)
	{		
		this.graphics = graphics;
		this.cellX = x;
		this.cellY = y;
		this.cellWidth = normalImage.getWidth();
		this.cellHeight = normalImage.getHeight();
		this.label = label;
		this.normalImage = normalImage;
		this.selectedImage = selectedImage;
	}
	
	/** Draws the cell.
	 *  @param selected If true, then the cell is selected (so the selected image is drawn)
	 */
	public void draw(boolean selected)
	{			 
		this.graphics.setColor(0xFFFFFF); // erase the background
		this.graphics.fillRect(this.cellX, this.cellY, this.cellWidth, this.cellHeight);
		
		// Draw the selected or normal (un-selected) image
		
		if (selected)
		{			
			// Draw bitmap highlighted
			
			this.graphics.drawImage(this.selectedImage, this.cellX, this.cellY, Graphics.TOP | Graphics.LEFT);
		}
		else
		{
			// Draw bitmap normal
			
			this.graphics.drawImage(this.normalImage, this.cellX, this.cellY, Graphics.TOP | Graphics.LEFT);
		}
	}
	
	/** Gets the cell's label
	 */
	public String getLabel()
	{
		return this.label;
	}
}

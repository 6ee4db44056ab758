/** A cursor for grid traversal. This stores the row and column of the cursor in the grid.
 */
public class GridCursor {
	private int row, col, maxRow, maxCol;
	
	/** Constructor
	 *  @param rows the number of rows in the grid.
	 *  @param cols the number of columnss in the grid.
	 */
	GridCursor(int rows, int cols)
	{		  
		this.row = 0;
		this.col = 0;
		this.maxRow = rows - 1;
		this.maxCol = cols - 1;
	}
		
	/** Gets the row that the cursor is currently on.
	 */
	public int getRow()
	{
		return this.row;
	}
	
	/** Gets the column that the cursor is currently on.
	 */
	public int getColumn()
	{
		return this.col;
	}
	
	/** Gets the single index into the grid that is equivalent to the current 2 dimensional row,column position.
	 */
	public int getIndex()
	{
		return (this.row * (this.maxCol + 1)) + this.col;
	}
	
	/** Move the cursor up.
	 */
	public void moveUp()
	{
		if (this.row > 0)
			this.row--;			
	}
	
	/** Move the cursor down.
	 */
	public void moveDown()
	{
		if (this.row < this.maxRow)
			this.row++;
	}
	
	/** Move the cursor left.
	 */
	public void moveLeft()
	{
		if (this.col > 0)
			this.col--;
		else
		{
			// Wrap around at rows
			
			if (this.row > 0)
			{
				this.row--;
				this.col = this.maxCol;
			}
		}
	}
	
	/** Move the cursor right.
	 */
	public void moveRight()
	{
		if (this.col < this.maxCol)
			this.col++;
		else
		{
			// Wrap around at rows
			
			if (this.row < this.maxRow)
			{
				this.row++;
				this.col = 0;
			}
		}
	}
}

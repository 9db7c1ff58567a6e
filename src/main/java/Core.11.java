import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class Core implements Runnable
{
	public DeviceAPI deviceAPI;
	public Display display;

	int Key_cheatPosition;

	//****************************************************************************************************
	// *** these variables are only needed if you have a high scores table ***
	public String[] Frontend_highScoreNames;
	public int[] Frontend_highScoreValues = { 174500, 168600, 159700, 117900, 100500, 98900, 92000, 80000, 76000, 75000 };
	public String Frontend_highScoreCurrentName = "_______";
	//****************************************************************************************************

	public int Frontend_language = -1;

	//****************************************************************************************************
	// *** these variables are only needed if you have more than one language ***
	public String[][] Frontend_stringTable;
	//****************************************************************************************************

	public int Engine_yOffset;

	//****************************************************************************************************
	// *** these variables are only needed if you have difficulty levels ***
	public int Level_currentDifficulty = 0;
	public int Level_difficultyLevelsUnlockedSoFar = 0;
	public int[] Level_levelsUnlockedSoFar={1, 1, 1, 1};
	//****************************************************************************************************
	
	short[] SpriteManager_X_OFFSET;

	int[] Sprite_x;
	int[] Sprite_y;
	byte[] Sprite_currentFrame;

	//****************************************************************************************************
	// *** these variables are only needed if you need a sprite manager ***
	short[] Sprite_specificType;
	//****************************************************************************************************

	//****************************************************************************************************
	// *** these variables are only needed if you have collectable weapons ***
	boolean Weapon_autofireEnabled;
	int Weapon_missileRepeatTimer;
	//****************************************************************************************************
	
	//****************************************************************************************************
	// *** these variables are only needed if you have a collectable weapon pod ***
	boolean Weapon_collectedTopPod;
	int Weapon_topPodSpriteIndex;
	boolean Weapon_collectedBottomPod;
	int Weapon_bottomPodSpriteIndex;
	//****************************************************************************************************

	//****************************************************************************************************
	// *** these variables are only needed if you have collectable weapons ***
	boolean Weapon_collectedMissiles;
	//****************************************************************************************************

	//****************************************************************************************************
	// *** these variables are only needed if you have a power-up ***
	int Weapon_powerUpLevel;
	//****************************************************************************************************

	//****************************************************************************************************
	// *** these variables are only needed if you have an awarded and/or collectable weapon sprite ***
	int Weapon_forceOrbSpriteIndex;
	//****************************************************************************************************

	//****************************************************************************************************
	// *** these variables are only needed if you have an electric weapon ***
	final int[]  Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS;
	int[][] Weapon_electricitySegmentX;
	int[][] Weapon_electricitySegmentY;
	int[][] Weapon_electricitySegmentVx;
	int[][] Weapon_electricitySegmentVy;
	int[] Weapon_electricity_numSegmentsAbsorbed;
	int[] Weapon_electricity_numSegmentsReleased;
	//****************************************************************************************************
	
	//****************************************************************************************************
	// *** these variables are only needed if you have a helix weapon ***
	final int[] Weapon_HELIX_WIDTH;
	final int[] Weapon_HELIX_HEIGHT;
	final int[][] Weapon_HELIX_ANGLE;
	final int[][] Weapon_HELIX_LENGTH;

	int[] Weapon_helix_x;
	int[] Weapon_helix_y;
	int[] Weapon_helix_currentFrame;
	int[] Weapon_helix_specificType;
	int[] Weapon_helix_masterHelix;
	boolean[] Weapon_helix_blue;
	//****************************************************************************************************

	//****************************************************************************************************
	// *** these variables are only needed if you need to use sine and cosine ***
	short[] Maths_SIN;
	//****************************************************************************************************

	//****************************************************************************************************
	// *** these variables are only needed if you need to use data files ***
	// these variables are only needed if you need to compress png files e.g. IO_PNG_PALETTE_OFFSET ***
	public DataInputStream IO_dataInputStream;

	public int IO_PNG_PALETTE_OFFSET;
	public int IO_PNG_PALETTE_LENGTH;
	public byte IO_pngPaletteData[];

	public int IO_numFiles;
	public int IO_currentOffset;
	public int IO_fileOffsets[];
	public int IO_fileLengths[];
	//****************************************************************************************************

	public void Weapon_missileFireTriggered()
	{
		// Missiles fire only when neither missile sprite type is already on screen, so one pair is
		// live at a time.
		if (Weapon_collectedMissiles && (SpriteManager_contains(29)==0) && (SpriteManager_contains(30)==0))
		{
			if (Weapon_missileRepeatTimer>0)
			{
				SpriteManager_addSprite(Sprite_x[0], Sprite_y[0], 29);
				SpriteManager_addSprite(Sprite_x[0], Sprite_y[0], 30);
			}
		}
	}

	public void Weapon_paint (Graphics g)
	{
			// *** only paint the animated sequence if it is past the first level ***
			if (Weapon_powerUpLevel>1)
			{
			// *** draw electricity animation ***
			for (int line=0; line<3; line++)
			{
				int runningTotal=0;
				// *** repeat for all of the released segments in this line ***
				for (int s=Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel-2]-Weapon_electricity_numSegmentsReleased[line]+Weapon_electricity_numSegmentsAbsorbed[line]; s<Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel-2]; s+=runningTotal)
				{
					// *** combine all segments going in the same direction ***
					runningTotal=1;
					// Merges following segments that continue in a straight line from segment s so
					// each run is drawn as one line; positions are 1000-scaled.
					while (((s+runningTotal)<(Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel-2]-1)) && (
							((Weapon_electricitySegmentX[line][s]+Weapon_electricitySegmentVx[line][s]*(runningTotal+1))==Weapon_electricitySegmentX[line][s+runningTotal]+Weapon_electricitySegmentVx[line][s+runningTotal]) &&
							((Weapon_electricitySegmentY[line][s]+Weapon_electricitySegmentVy[line][s]*(runningTotal+1))==Weapon_electricitySegmentY[line][s+runningTotal]+Weapon_electricitySegmentVy[line][s+runningTotal])))
						runningTotal++;
					// ** draw broken line ***
					g.setColor(255, 255, 255);
					// A white core line with blue lines one pixel above and below gives the
					// glowing look.
					g.drawLine(0+Weapon_electricitySegmentX[line][s]/1000, Weapon_electricitySegmentY[line][s]/1000-Engine_yOffset, 0+(Weapon_electricitySegmentX[line][s]+Weapon_electricitySegmentVx[line][s]*runningTotal)/1000, (Weapon_electricitySegmentY[line][s]+Weapon_electricitySegmentVy[line][s]*runningTotal)/1000-Engine_yOffset);
					g.setColor(99, 99, 255);
					g.drawLine(0+Weapon_electricitySegmentX[line][s]/1000, (Weapon_electricitySegmentY[line][s]/1000)-1-Engine_yOffset, 0+(Weapon_electricitySegmentX[line][s]+Weapon_electricitySegmentVx[line][s]*runningTotal)/1000, ((Weapon_electricitySegmentY[line][s]+Weapon_electricitySegmentVy[line][s]*runningTotal)/1000)-1-Engine_yOffset);
					g.drawLine(0+Weapon_electricitySegmentX[line][s]/1000, (Weapon_electricitySegmentY[line][s]/1000)+1-Engine_yOffset, 0+(Weapon_electricitySegmentX[line][s]+Weapon_electricitySegmentVx[line][s]*runningTotal)/1000, ((Weapon_electricitySegmentY[line][s]+Weapon_electricitySegmentVy[line][s]*runningTotal)/1000)+1-Engine_yOffset);
				}
			}

			// *** now paint the helixes that are in use ***
			for (int h=0; h<8; h++)
				if (Weapon_helix_specificType[h]!=-1)
				{
					int helixApparentX=0;
					int helixApparentY=0;
					int angle=0;
					int segmentLength=0;
					int scaleLevel=Weapon_helix_currentFrame[h];

					// *** if force orb is on left, reverse helix ***
					if (Sprite_x[Weapon_forceOrbSpriteIndex]<Sprite_x[0])
						scaleLevel=Weapon_HELIX_ANGLE[Weapon_helix_specificType[h]].length-scaleLevel-1;

					// *** start at actual x and y ***
					helixApparentX=Weapon_helix_x[h];
					helixApparentY=Weapon_helix_y[h];

					if (helixApparentX<180)
					{
						helixApparentX+=0;

						int width=Weapon_HELIX_WIDTH[Weapon_helix_specificType[h]];
						int height=Weapon_HELIX_HEIGHT[Weapon_helix_specificType[h]];
						angle=Weapon_HELIX_ANGLE[Weapon_helix_specificType[h]][scaleLevel];
						segmentLength=Weapon_HELIX_LENGTH[Weapon_helix_specificType[h]][scaleLevel];

						if (Weapon_helix_blue[h])
							g.setColor(0, 148, 148);
						else
							g.setColor(239, 0, 0);
						g.drawArc(helixApparentX-2, helixApparentY-Engine_yOffset, width, height, angle, segmentLength);
						g.drawArc(helixApparentX+2, helixApparentY-Engine_yOffset, width, height, angle, segmentLength);
						if (Weapon_helix_blue[h])
							g.setColor(107, 189, 255);
						else
							g.setColor(239, 156, 156);
						g.drawArc(helixApparentX-1, helixApparentY-Engine_yOffset, width, height, angle, segmentLength);
						g.drawArc(helixApparentX+1, helixApparentY-Engine_yOffset, width, height, angle, segmentLength);
						// draw actual item
						g.setColor(255, 255, 255);
						g.drawArc(helixApparentX, helixApparentY-Engine_yOffset, width, height, angle, segmentLength);
					}
				}
			}
	}

	public int Weapon_helixManager_addHelix(int masterLargeHelixIndex, int x, int y, int helixType, int masterHelixIndex, boolean blue)
	{
		int h=-1;
		// Returns the first free slot of eight; when all are used it returns 8, which is not a
		// valid index.
		while (++h<8)
		{
			if (Weapon_helix_specificType[h]==-1)
			{
				Weapon_helix_x[h]=x;
				Weapon_helix_y[h]=y;
				Weapon_helix_specificType[h]=helixType;
				Weapon_helix_masterHelix[h]=masterHelixIndex;
				Weapon_helix_blue[h]=blue;
				if (helixType==0)
					Weapon_helix_currentFrame[h]=-1;
				else if (h<masterLargeHelixIndex)
					Weapon_helix_currentFrame[h]=0;
				else
					Weapon_helix_currentFrame[h]=-1;
				break;
			}
		}
		return h;
	}

	public void Weapon_helixManager_removeMasterHelix(int masterHelixIndex)
	{
		for (int h=0; h<8; h++)
			if (Weapon_helix_masterHelix[h]==masterHelixIndex)
				Weapon_helix_specificType[h]=-1;
	}

	public void Weapon_addPod()
	{
		// The top pod is always filled before the bottom; once both exist further pods are
		// ignored.
		if (Weapon_collectedTopPod)
		{
			if (!Weapon_collectedBottomPod)
			{
				Weapon_bottomPodSpriteIndex=SpriteManager_addSprite(Sprite_x[0], Sprite_y[0], 41);
				Weapon_collectedBottomPod=true;
			}
		}
		else
		{
			Weapon_topPodSpriteIndex=SpriteManager_addSprite(Sprite_x[0], Sprite_y[0], 9);
			Weapon_collectedTopPod=true;
		}
	}

	public void Weapon_addPowerUp()
	{
		// Power-up levels run 1 to 3; level 1 creates the orb, higher levels swap its sprite type
		// and shift it so its visual position stays put.
		if (Weapon_powerUpLevel<3)
		{
			Weapon_powerUpLevel++;
			if (Weapon_powerUpLevel==1)
			{
				Weapon_forceOrbSpriteIndex = SpriteManager_addSprite(-24000, 90000, 7);
			}
			else
			{
				int xDifference;
				if (Weapon_powerUpLevel==2)
				{
					Sprite_specificType[Weapon_forceOrbSpriteIndex]=6;
					xDifference=SpriteManager_X_OFFSET[6]-SpriteManager_X_OFFSET[7];
				}
				else
				{
					Sprite_specificType[Weapon_forceOrbSpriteIndex]=4;
					xDifference=SpriteManager_X_OFFSET[4]-SpriteManager_X_OFFSET[6];
				}
				
				// *** if force orb is on left, reverse offsets ***
				if (Sprite_x[Weapon_forceOrbSpriteIndex]<Sprite_x[0])
					xDifference=-xDifference;
				// Offsets are in pixels while sprite positions are 1000-scaled.
				Sprite_x[Weapon_forceOrbSpriteIndex]+=xDifference*1000;
				Sprite_currentFrame[Weapon_forceOrbSpriteIndex]=0;
			}
		}
	}

	public void Maths_()
	{
		Maths_SIN = IO_NumberFile_loadShort("/4.dat");
	}

	public int Maths_toInt(int inInt)
	{
		// Rounds a value scaled by 1000 to the nearest whole number, half away from zero: 2500
		// gives 3, -2500 gives -3, 2499 gives 2.
		int remainder=inInt%1000;
		int round=0;
		if (remainder<=-500)
			round=-1;
		else if (remainder>=500)
			round=+1;
		return inInt/1000+round;
	}

	public int Maths_percentageOf(int inInt, int percentageToReturn)
	{
		// Percentage times 10 makes a 1000-scaled factor, so percentageOf(250, 40) is
		// toInt(100000) = 100. Large inputs overflow int before rounding.
		return Maths_toInt(inInt*(percentageToReturn*10));
	}

	public static int Maths_multiply(int inInt1, int inInt2)
	{
		// Both arguments are 1000-scaled; the product overflows int once it passes about 2.1
		// billion, so 1000-scaled values above roughly 46 (46000) cannot both be multiplied.
		return (inInt1*inInt2)/1000;
	}

	public static int Maths_divide(int inInt1, int inInt2)
	{
		// Scales the numerator up before dividing so the quotient stays 1000-scaled; 1500/3000
		// gives 500. A zero divisor throws ArithmeticException.
		return (inInt1*1000)/inInt2;
	}

	public int Maths_sine(int inAngle)
	{
		// Angles are fixed-point degrees scaled by 1000; the sign is dropped first, so
		// sine(-30000) returns sine(30000) rather than its negative. Callers needing odd symmetry
		// must negate themselves.
		inAngle=Math.abs(inAngle);
		// Integer division truncates the fraction, so 45999 looks up the 45-degree entry; the
		// table must hold at least 91 entries because the second quadrant indexes up to 90.
		inAngle/=1000;
		inAngle%=360;
		if ((inAngle>=0) && (inAngle<90))
			return Maths_SIN[inAngle];
		else if ((inAngle>=90) && (inAngle<180))
			return Maths_SIN[90-(inAngle-90)];
		else if ((inAngle>=180) && (inAngle<270))
			return -Maths_SIN[inAngle-180];
		else
			return -Maths_SIN[90-(inAngle-270)];  
	}

	public int Maths_cosine(int inAngle)
	{
		// Shifting by 90 degrees turns sine into cosine; an input over about 2,147,393,647
		// overflows here before the absolute value is taken.
		inAngle+=90*1000;  // 90
		return Maths_sine(inAngle);
	}

	public int Maths_atan(int inX)
	{
		if (inX<0) inX=-inX;
		// *** approximation atn(x) = x/(1 + 0.28*x*x), converted to degrees ***
		if (inX<1000)
		{
			// Input is 1000-scaled, so x*x is divided by 1000000 to stay 1000-scaled; inX below
			// 1000 keeps inX*inX under int range.
			int TERM2=1000 + 280*(inX*inX)/1000000;
			int TERM1xTERM2=inX*1000/TERM2;
			// 57296 is 57.296 scaled by 1000, converting radians to degrees; the final value is
			// degrees scaled by 1000.
			int ALLxTERM3=TERM1xTERM2*57296;
			return ALLxTERM3/1000;
		}
		// atn(x) = 90 - atn(1/x)		when abs(x) > 1
		else
			return (90*1000 - inX*1000/(inX*inX/1000+280)*57);
	}

	public int Maths_getAngle(int Vx, int Vy)
	{
		Vy=-Vy;    // *** +Y is down on screen, so flip it ***
		// Axis-aligned vectors are handled first because Maths_divide would divide by zero when Vy
		// is 0, and atan is unneeded on the axes.
		if (Vx==0)
				return (Vy<0) ? 270*1000 : 90*1000;
		else
		{
			if (Vy==0)
				return (Vx<0) ? 180*1000 : 0*1000;
		}

		// Ratio Vx/Vy only gives the magnitude; the quadrant is restored below from the signs.
		// Result is 0 to 360 degrees scaled by 1000, counter-clockwise from +X with screen Y
		// flipped.
		int arctan=Maths_atan(Maths_divide(Vx, Vy));
		if (Vx>0)
		{
			if (Vy>0)
				return (90*1000-arctan);
			else
				return (270*1000+arctan);
		}
		else
		{
			if (Vy>0)
				return (90*1000+arctan);
			else
				return (270*1000-arctan);
		}
	}

	public static int Maths_extractInteger(byte[] bytes, int offset, int byteWidth)
	{
		int value=0;
		for (int i=0; i<byteWidth; i++)
			value |= ((bytes[offset+byteWidth-i-1] & 0xFF)<<(8*i));
		return value;
	}

	public static int Maths_roundedRatio(int x, int y)
	{
		int fpX=x<<8;
		int fpHalf=128;
		// Adds half in 8-bit fixed point before dividing, so 5/2 gives 3 and 4/3 gives 1; the
		// shift binds after the division.
		return (fpX+fpHalf)/y>>8;
	}

	public void IO_openPublicDataInputStream(String fileName, boolean imageFile)
	{
		try
		{
			IO_dataInputStream=new DataInputStream(getClass().getResourceAsStream(fileName));
		}
		catch (Exception e){System.out.println("Open data input stream > create stream exception e: "+e);}

		try
		{
			IO_numFiles=IO_dataInputStream.readInt();
		}
		catch (Exception e){System.out.println("Open data input stream > get num files in dat exception: "+e);}

		// The header is an int file count followed by a (offset, length) int pair per file; if the
		// count could not be read it stays at its previous value.
		IO_fileOffsets=new int[IO_numFiles];
		IO_fileLengths=new int[IO_numFiles];
		byte[] offsetsLengths=IO_readBytes(IO_numFiles*2*4, false); // *** 2 ints per file ***

		for (int i=0; i<IO_numFiles; i++)
		{
			IO_fileOffsets[i]=Maths_extractInteger(offsetsLengths, i*8, 4);
			IO_fileLengths[i]=Maths_extractInteger(offsetsLengths, 4+i*8, 4);
		}
		if (imageFile) // ** if is an image, load the palette buffer (all PNGs share the same palette) ***
			IO_pngPaletteData=IO_readBytes(IO_PNG_PALETTE_LENGTH, false);
		// Offsets in the index are measured from here, after the header and any palette, which is
		// why the counter restarts at zero.
		IO_currentOffset=0;
	}

	public void IO_closePublicDataInputStream()
	{
		try
		{
			IO_dataInputStream.close();
		}
		catch (Exception e){}
		IO_pngPaletteData=null;
	}

	public byte[] IO_readBytes(int numBytes, boolean compressedImage)
	{
		byte[] data;
		int bytes=0;
		data=new byte[numBytes];
		int offset=0;
		
		while ((bytes!=-1) && (offset<data.length))
		{
			try
			{
				// read may return fewer bytes than asked, so the loop keeps going until the buffer
				// is full or the stream ends with -1.
				bytes=IO_dataInputStream.read(data, offset, data.length-offset);
			}
			catch (Exception e){System.out.println("read exception"+e);}
			if (bytes==0) // *** if 0 return then slow down in hope of some more data ***
				try
				{
					Thread.sleep(1000);
				}
				catch (Exception e){System.out.println("sleeping "+e);}
			// A -1 from end of stream is added to offset before the loop stops, but the loop exits
			// at once so the short buffer is returned as is.
			offset+=bytes;
		}
		// Advances by the requested size, not the bytes actually read, so later skips assume the
		// whole block was consumed.
		IO_currentOffset+=numBytes;
		if (compressedImage)
		{
			// *** splice the shared palette back into the image data ***
			byte[] pngData = new byte[data.length+IO_pngPaletteData.length];
			// The palette bytes were removed from each stored PNG at IO_PNG_PALETTE_OFFSET; the
			// image is rebuilt as head, palette, tail.
			System.arraycopy(data, 0, pngData, 0, IO_PNG_PALETTE_OFFSET);
			System.arraycopy(IO_pngPaletteData, 0, pngData, IO_PNG_PALETTE_OFFSET, IO_pngPaletteData.length);
			System.arraycopy(data, IO_PNG_PALETTE_OFFSET, pngData, IO_PNG_PALETTE_OFFSET+IO_pngPaletteData.length, data.length-IO_PNG_PALETTE_OFFSET);
			return pngData;
		}
		else
			return data;
	}

	public byte[] IO_readSingleFileBytes(String fileName, int fileNumber)
	{
		System.out.println("fileName="+fileName);
		IO_openPublicDataInputStream(fileName, false);
		IO_skipToFile(fileNumber);
		byte[] b=IO_readBytes(IO_fileLengths[fileNumber], false);
		IO_closePublicDataInputStream();
		return b;
	}

	public Image IO_readSingleFileImage(String fileName, int fileNumber)
	{
		System.out.println("fileName="+fileName);
		IO_openPublicDataInputStream(fileName, true);
		IO_skipToFile(fileNumber);
		byte[] b=IO_readBytes(IO_fileLengths[fileNumber], true);
		IO_closePublicDataInputStream();
		return Image.createImage(b, 0, b.length);
	}

	public void IO_skipToFile(int fileNumber)
	{
		// Skips are relative to the current position, so files must be requested in increasing
		// offset order within one open stream.
		int bytesToSkip=IO_fileOffsets[fileNumber]-IO_currentOffset;
		int bytes=0;
		int offset=0;
		
		do
		{
			try
			{
				bytes=IO_dataInputStream.skipBytes(bytesToSkip-offset);
			}
			catch (Exception e){System.out.println("skipBytes exception"+e);}
			offset+=bytes;
		}
		while ((bytes!=-1) && (offset<bytesToSkip));
		System.out.println("Filenumber = "+fileNumber+"     offset = "+offset);
		IO_currentOffset=IO_fileOffsets[fileNumber];
	}

	public void IO_saveSettingsToRMS()
	{
		// Settings are saved only while the cheat position is not -1.
		if (Key_cheatPosition != -1) // *** refuse to save the user settings if we've got cheats active ***
		{
			RecordStore recordStore;

			try
			{
				// The store is deleted and rebuilt so the single record is always record 1, which
				// IO_loadSettingsFromRMS reads.
				RecordStore.deleteRecordStore("s");
			}
			catch (Exception e){}

			try
			{
				recordStore = RecordStore.openRecordStore("s", true);

				// *** now 'pack' all of this data into a byte[], ready for storage on the device ***
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

				// *** the data is read back from storage IN ORDER, so keep this in step with IO_loadSettingsFromRMS() ***

				dataOutputStream.writeInt(deviceAPI.currentVolume);
				dataOutputStream.writeBoolean(deviceAPI.vibrateEnabled);
				dataOutputStream.writeBoolean(Weapon_autofireEnabled);
				// Only the first three unlock entries are stored, though the array holds four.
				for (int i=0; i<3; i++)
					dataOutputStream.writeInt(Level_levelsUnlockedSoFar[i]);
				dataOutputStream.writeInt(Level_difficultyLevelsUnlockedSoFar);
				dataOutputStream.writeInt(Level_currentDifficulty);
				dataOutputStream.writeUTF(Frontend_highScoreCurrentName);

				for (int i=0; i<Frontend_highScoreNames.length; i++)
				{
					dataOutputStream.writeUTF(Frontend_highScoreNames[i]);
					dataOutputStream.writeInt(Frontend_highScoreValues[i]);
				}

				// *** now copy the byte[] into the record store ***
				byte[] data=byteArrayOutputStream.toByteArray();
				recordStore.addRecord(data, 0, data.length);
				recordStore.closeRecordStore();
			}
			catch (Exception e)
			// *** if the save fails, we can't do much else, so warn the user ***
			{
				Alert alertScreen = new Alert(Frontend_stringTable[Frontend_language][110], Frontend_stringTable[Frontend_language][109], null, AlertType.WARNING);
				alertScreen.setTimeout(Alert.FOREVER);
				display.setCurrent(alertScreen);
			}
		}
	}

	public void IO_loadSettingsFromRMS()
	{
		RecordStore recordStore;

		try
		{
			recordStore = RecordStore.openRecordStore("s", false);
			// Any failure here, including a missing store or a short record, falls through to a
			// fresh save of the current in-memory values.
			byte[] data=recordStore.getRecord(1);
			ByteArrayInputStream byteArrayInputStream=new ByteArrayInputStream(data);
			DataInputStream dataInputStream=new DataInputStream(byteArrayInputStream);

			deviceAPI.currentVolume=dataInputStream.readInt();
			deviceAPI.vibrateEnabled=dataInputStream.readBoolean();
			Weapon_autofireEnabled=dataInputStream.readBoolean();
			for (int i=0; i<3; i++)
				Level_levelsUnlockedSoFar[i]=dataInputStream.readInt();
			Level_difficultyLevelsUnlockedSoFar=dataInputStream.readInt();
			Level_currentDifficulty=dataInputStream.readInt();
			Frontend_highScoreCurrentName=dataInputStream.readUTF();

			for (int i=0; i<Frontend_highScoreNames.length; i++)
			{
				  Frontend_highScoreNames[i]=dataInputStream.readUTF();
				  Frontend_highScoreValues[i]=dataInputStream.readInt();
			}

			recordStore.closeRecordStore();
		}
		catch (Exception e)
		{
			// *** if that failed, then the RMS record probably hasn't been created on a first run, so create it now ***
			IO_saveSettingsToRMS();
		}
	}

	public short[] IO_NumberFile_loadShort(String numberFileName)
	{
		DataInputStream dataInputStream=new DataInputStream(getClass().getResourceAsStream(numberFileName));
		int size=0;
		try
		{
			size=dataInputStream.readInt();
		}
		catch (Exception e) {}

		// A missing resource or unreadable size leaves size 0 and returns an empty array; a short
		// file leaves trailing zeros.
		short[] numberFile=new short[size];
		try
		{
			for (int i=0; i<numberFile.length; i++)
			   {
				   numberFile[i]=dataInputStream.readShort();
			   }
			dataInputStream.close();
		}
		catch (Exception e)
		{}
		return numberFile;
	}
}

import com.siemens.mp.game.Vibrator;
import com.siemens.mp.gsm.SMS;
import com.siemens.mp.io.File;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

/** Pantalla principal para componer y enviar mensajes (SMS)
 */
public class ComposeCanvas extends Canvas implements
            CommandListener, 
            Runnable
{

  /** Display actual */
  private Display display;
    /** MIDlet actual */
  private MultiSMS midlet;
 
  /** Contexto grafico actual */
  private static Graphics g;

  /** Modo debug: los SMS concatenados se parten en 140 caracteres y se envian con reintentos */
  private boolean miniTamano = false;

  /** Posicion en la secuencia de teclas para cambiar a modo debug */
  private int keySequence = 0;

  private static final int ROW_HEIGHT = 20;

  /** Cursor sobre la cuadricula de opciones */
  private GridCursor grilla = new GridCursor(2,4);

  /** Numero total de opciones basicas */
  private static final int TILE_TOTAL = 8;
  /** Array de todas las opciones */
  private ImageCell[] tiles = new ImageCell[TILE_TOTAL];
  private static final byte TILE_COMPOSE = 0;
  private static final byte TILE_TEMPLATE = 1;
  private static final byte TILE_SAVE = 2;
  private static final byte TILE_COUNT = 3;
  private static final byte TILE_RECIPIENTS = 4;
  private static final byte TILE_SEND = 5;
  private static final byte TILE_ABOUT = 6;
  private static final byte TILE_EXIT = 7;

  /** Indica si los tiles han sido cargados ya */
  private boolean tilesLoaded = false;
 
  /** Puntero a la pantalla para editar el mensaje */
  private CountedTextBox composer = null;

  /** Puntero a lista de contactos o numeros */
  private NumberEditList recipients = null;

  /** Comando para regresar al menu desde la pantalla informativa */
  private Command backCommand;
 
  /** Pantallas que manejamos */
  private static final int SCREEN_INIT  = 0;
  private static final int SCREEN_MAIN  = 1;
  private static final int SCREEN_COUNT = 2;
  private static final int SCREEN_ABOUT = 3;
  int screenState = SCREEN_INIT;

  /** Tipos de alerta: 00) Nota informativa de guardado, 01) nota informativa de mensaje enviado,
                       02) falta graves de memoria o comunicación, 03) avisos tales como "campo vacio" */
  private final static byte ALERT_SAVED   = 0;
  private final static byte ALERT_SENT    = 1;
  private final static byte ALERT_ERROR   = 2;
  private final static byte ALERT_WARNING = 3;
  private final static byte ALERT_FINAL = 99;

  /* Textos de interfaz de usuario */
  private static String logoImagePath = "";
  private static String startHint = "";
  private static String recipientTitle = "";
  private static String composeLabel = "";
  private static String composeIconPath = "";
  private static String composeIconSelPath = "";
  private static String templateLabel = "";
  private static String templateIconPath = "";
  private static String templateIconSelPath = "";
  private static String saveLabel = "";
  private static String saveIconPath = "";
  private static String saveIconSelPath = "";
  private static String countLabel = "";
  private static String countIconPath = "";
  private static String countIconSelPath = "";
  private static String recipientsLabel = "";
  private static String recipientsIconSelPath = "";
  private static String sendLabel = "";
  private static String sendIconPath = "";
  private static String sendIconSelPath = "";
  private static String aboutLabel = "";
  private static String infoIconPath = "";
  private static String infoIconSelPath = "";
  private static String exitLabel = "";
  private static String exitIconPath = "";
  private static String exitIconSelPath = "";
  private static String tileLoadError = "";
  private static String titleText = "";
  private static String softkeyIconPath = "";
  private static String emptyMessage = "";
  private static String messageTitle = "";
  private static String emptyHint = "";
  private static String ellipsis = "";
  private static String charsLabel = "";
  private static String partsLabel = "";
  private static String recipientCountLabel = "";
  private static String countSeparator = "";
  private static String aboutIconPath = "";
  private static String aboutTitle = "";
  private static String aboutLine1 = "";
  private static String aboutLine2 = "";
  private static String arrowIconPath = "";
  private static String alertImagePrefix = "";
  private static String alertImageSuffix = "";
  private static String alertHint = "";
  private static String debugPartPrefix = "";
  private static String debugRemainderPrefix = "";
  private static String sendingPrefix = "";
  private static String retryingPrefix = "";
  private static String noRecipientsText = "";
  private static String sentCountPrefix = "";
  private static String emptyTextWarning = "";
  private static String noComposerWarning = "";
  private static String openErrorLog = "";
  private static String noTextWarning = "";
  private static String fileName = "";
  private static String fileSeparator = "";
  private static String savedMessage = "";
  private static String saveFailedMessage = "";
  private static String recipientsErrorLog = "";
  private static String infoFormTitle = "";
  private static String backLabel = "";
  private static String infoIntroText = "";
  private static String composeDescription = "";
  private static String templateDescription = "";
  private static String saveDescription = "";
  private static String countDescription = "";
  private static String recipientsDescription = "";
  private static String sendDescription = "";
  private static String sendDescriptionValue = "";
  private static String aboutDescription = "";
  private static String exitDescription = "";

  // Decodificar todos los textos al cargar la clase
  static
  {
    logoImagePath = decrypt( logoImagePath );
    startHint = decrypt( startHint );
    recipientTitle = decrypt( recipientTitle );
    composeLabel = decrypt( composeLabel );
    composeIconPath = decrypt( composeIconPath );
    composeIconSelPath = decrypt( composeIconSelPath );
    templateLabel = decrypt( templateLabel );
    templateIconPath = decrypt( templateIconPath );
    templateIconSelPath = decrypt( templateIconSelPath );
    saveLabel = decrypt( saveLabel );
    saveIconPath = decrypt( saveIconPath );
    saveIconSelPath = decrypt( saveIconSelPath );
    countLabel = decrypt( countLabel );
    countIconPath = decrypt( countIconPath );
    countIconSelPath = decrypt( countIconSelPath );
    recipientsLabel = decrypt( recipientsLabel );
    recipientsIconSelPath = decrypt( recipientsIconSelPath );
    sendLabel = decrypt( sendLabel );
    sendIconPath = decrypt( sendIconPath );
    sendIconSelPath = decrypt( sendIconSelPath );
    aboutLabel = decrypt( aboutLabel );
    infoIconPath = decrypt( infoIconPath );
    infoIconSelPath = decrypt( infoIconSelPath );
    exitLabel = decrypt( exitLabel );
    exitIconPath = decrypt( exitIconPath );
    exitIconSelPath = decrypt( exitIconSelPath );
    tileLoadError = decrypt( tileLoadError );
    titleText = decrypt( titleText );
    softkeyIconPath = decrypt( softkeyIconPath );
    emptyMessage = decrypt( emptyMessage );
    messageTitle = decrypt( messageTitle );
    emptyHint = decrypt( emptyHint );
    ellipsis = decrypt( ellipsis );
    charsLabel = decrypt( charsLabel );
    partsLabel = decrypt( partsLabel );
    recipientCountLabel = decrypt( recipientCountLabel );
    countSeparator = decrypt( countSeparator );
    aboutIconPath = decrypt( aboutIconPath );
    aboutTitle = decrypt( aboutTitle );
    aboutLine1 = decrypt( aboutLine1 );
    aboutLine2 = decrypt( aboutLine2 );
    arrowIconPath = decrypt( arrowIconPath );
    alertImagePrefix = decrypt( alertImagePrefix );
    alertImageSuffix = decrypt( alertImageSuffix );
    alertHint = decrypt( alertHint );
    debugPartPrefix = decrypt( debugPartPrefix );
    debugRemainderPrefix = decrypt( debugRemainderPrefix );
    sendingPrefix = decrypt( sendingPrefix );
    retryingPrefix = decrypt( retryingPrefix );
    noRecipientsText = decrypt( noRecipientsText );
    sentCountPrefix = decrypt( sentCountPrefix );
    emptyTextWarning = decrypt( emptyTextWarning );
    noComposerWarning = decrypt( noComposerWarning );
    openErrorLog = decrypt( openErrorLog );
    noTextWarning = decrypt( noTextWarning );
    fileName = decrypt( fileName );
    fileSeparator = decrypt( fileSeparator );
    savedMessage = decrypt( savedMessage );
    saveFailedMessage = decrypt( saveFailedMessage );
    recipientsErrorLog = decrypt( recipientsErrorLog );
    infoFormTitle = decrypt( infoFormTitle );
    backLabel = decrypt( backLabel );
    infoIntroText = decrypt( infoIntroText );
    composeDescription = decrypt( composeDescription );
    templateDescription = decrypt( templateDescription );
    saveDescription = decrypt( saveDescription );
    countDescription = decrypt( countDescription );
    recipientsDescription = decrypt( recipientsDescription );
    sendDescription = decrypt( sendDescription );
    sendDescriptionValue = decrypt( sendDescriptionValue );
    aboutDescription = decrypt( aboutDescription );
    exitDescription = decrypt( exitDescription );
  }

  /** Inicializar todos */
  ComposeCanvas( Display display, MultiSMS midlet )
  {

    // Propiedades locales
    this.display = display;
    this.midlet = midlet;
    
    // Mostrar esta pantalla
    display.setCurrent( this );

  }

/** Metodo publico para ocultar la pantalla
  * @param slow no se usa
  */
  protected void clearDisplay( boolean slow )
  {
    display.setCurrent( null );
  }

/** Procedimiento para actualizar el logo */
  public void paint( Graphics graphics )
  {

    Image logo;
    g = graphics;
        
    drawFrame();
    
    // Mostrar instruccion al principio
    if( recipients == null )
    {
            
      try
      { 
        logo = Image.createImage( logoImagePath );
        g.drawImage( logo, getWidth()/2, 36, g.VCENTER | g.HCENTER );
      }
      catch(IOException ex)
      {}
    
      // Indicacion para avanzar
      g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ) );
      g.drawString( startHint, 2, getHeight()-6, g.BOTTOM | g.LEFT );
            
      // Abrir arreglo de telefonos / correos
      recipients = new NumberEditList( recipientTitle, this, display);
      
      // Blanquear area para pintar las celdas una a una
      g.setColor(0x00FFFFFF);
      g.fillRect(0, 0, getWidth(), getHeight()-18);
    }
                
    // Inicialmente no hay tiles
    if( !tilesLoaded ) loadTiles();

    // Redibujar en area de celdas
    screenState = SCREEN_MAIN;
    run();
               
  }
  
/** Procedimiento para iniciar las opciones del menu principal */
  private void loadTiles()
  {

    try
    { 

      // Crear las opciones
      tiles[TILE_COMPOSE   ] = new ImageCell(     3, 17, composeLabel,    Image.createImage(composeIconPath),    Image.createImage(composeIconSelPath),     g );
      tiles[TILE_TEMPLATE  ] = new ImageCell(    28, 17, templateLabel,   Image.createImage(templateIconPath),   Image.createImage(templateIconSelPath),    g );
      tiles[TILE_SAVE      ] = new ImageCell(    53, 17, saveLabel,       Image.createImage(saveIconPath),       Image.createImage(saveIconSelPath),        g );
      tiles[TILE_COUNT     ] = new ImageCell(    78, 17, countLabel,      Image.createImage(countIconPath),      Image.createImage(countIconSelPath),       g );
      tiles[TILE_RECIPIENTS] = new ImageCell(     3, 38, recipientsLabel, Image.createImage(logoImagePath),      Image.createImage(recipientsIconSelPath),  g );
      tiles[TILE_SEND      ] = new ImageCell(    28, 38, sendLabel,       Image.createImage(sendIconPath),       Image.createImage(sendIconSelPath),        g );
      tiles[TILE_ABOUT     ] = new ImageCell(    53, 38, aboutLabel,      Image.createImage(infoIconPath),       Image.createImage(infoIconSelPath),        g );
      tiles[TILE_EXIT      ] = new ImageCell(    78, 38, exitLabel,       Image.createImage(exitIconPath),       Image.createImage(exitIconSelPath),        g );

      tilesLoaded = true;

    }
    catch( IOException e )
    {
      System.out.println( tileLoadError );
    }

  }
  
/**
 * Helper method to draw the frame, title bar and softkey icon
 */
  private void drawFrame()
  {

    int height = this.getHeight()-5;
    int width = this.getWidth();

    // Pintar parte superior con titulo
    g.setColor(0x000);
    g.fillRect(0, 0, width, 12-1);
    g.setColor(0x00FFFFFF);
    g.drawLine(0, 0, 0, 0);
    g.drawLine(width-1, 0, width-1, 0);
    g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ) );           
    g.drawString(titleText, width/2, 2, g.TOP | g.HCENTER );

    // Pintar contorno completo, dejando el area de celdas
    g.setColor(0x0);
    g.setStrokeStyle( g.SOLID );
    g.drawRect(0, 12-1, width-1, height-12);
    g.drawLine(0, height-(12)-1, width, height-(12)-1);
    try
      {
        g.drawImage( Image.createImage( softkeyIconPath ), 11, getHeight()-4,
                     g.TOP | g.LEFT );   
      }
    catch(IOException ex)
     {}

    // Cambiar zona de clipping al area util
    g.setClip( 1, 11+1, width-2, height-1);
     
  }
 
/**
 * Helper method to redraw the tiles with a selection frame around the tile
 * in focus.
 */
  private void refreshTiles()
  {

    // Para todas las celdas incluir o excluir del actual marco de seleccion
    for (int i=0; i<TILE_TOTAL; i++)
    {
          
      if ( grilla.getIndex() == i )
      {
         
        tiles[i].draw( true );

        // Colocar etiqueta debajo del cubo
        g.setColor( 0x00FFFFFF );
        g.fillRect(1, getHeight()-17, getWidth()-2, 12-1);
        g.setColor(0x0);
        g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ) );
        g.drawString(tiles[i].getLabel(), 2, getHeight()-6, g.BOTTOM | g.LEFT );

      }
      else tiles[i].draw( false );
              
    }
  
  }
  
/** Pintar contador de unidades */
  private void drawCountScreen()
  {
     
    String mensaje = emptyMessage;
    screenState = SCREEN_COUNT;

    g.setColor( 0x00FFFFFF  );
    g.fillRect( 0, 0, getWidth(), getHeight()-6 );

    // Titulo
    g.setColor( 0x0 );
    g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED, Font.SIZE_SMALL) );
    g.drawString( messageTitle, 2, 15, g.TOP | g.LEFT );

    // Mensaje
    g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL) );
    if( composer != null ) mensaje = composer.getString();

    // Mensaje vacio?
    if( mensaje.length() == 0 )
      g.drawString( emptyHint, 32, 15, g.TOP | g.LEFT );
    else
    {

      if( mensaje.length() > 10 )
        g.drawString( mensaje.substring(0,10)+ellipsis, 32, 15, g.TOP | g.LEFT );
      else
        g.drawString( mensaje, 32, 15, g.TOP | g.LEFT );

      // Contar caracteres y partes de 160
      g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED, Font.SIZE_SMALL) );
      g.drawString( charsLabel, 2, 27, g.TOP | g.LEFT );
      g.drawString( partsLabel, 2, 39, g.TOP | g.LEFT );
      g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL) );
      g.drawString( new Integer( mensaje.length() ).toString(), 50, 27, g.TOP | g.LEFT );
      g.drawString( new Integer( (mensaje.length() - 1) / 160 + 1).toString(),50,39,g.TOP | g.LEFT );

    }

    // Contar destinatarios seleccionados
    g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED, Font.SIZE_SMALL) );
    g.drawString( recipientCountLabel, 2, 51, g.TOP | g.LEFT );
    g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL) );
    g.drawString(
        new Integer(recipients.getSelectedCount()).toString() + countSeparator + new Integer( recipients.size() ).toString(),
        50, 51, g.TOP | g.LEFT );

  }
  
/** Mostrar pantalla "Acerca de" */
  private void drawAboutScreen()
  {

    Image mark;

    screenState = SCREEN_ABOUT;
    int height = this.getHeight()-5;
    int width = this.getWidth();

    g.setColor(0x00FFFFFF);
    g.fillRect(0, 0, getWidth(), getHeight()-6);
    g.setColor(0x0);

    // Logo
    try
    { 
      mark = Image.createImage( aboutIconPath );                   
      g.drawImage( mark, width/2, 20, g.VCENTER | g.HCENTER );
    }
    catch(IOException ex)
    {}

    // Comentario iniciales
    g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
    g.drawString(aboutTitle, width/2, 30, g.TOP | g.HCENTER );

    g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ) );
    g.drawLine(1, 44, 100, 44);
    g.setColor(0x0);
    g.drawString(aboutLine1, width/2, 45, g.TOP | g.HCENTER );
    g.setColor(0x0);
    g.drawString(aboutLine2, width/2, 63, g.TOP | g.HCENTER );
    
    // Help en la parte inferior
    try
    {                    
      mark = Image.createImage( arrowIconPath );
      g.drawImage( mark, 3, 66, g.TOP | g.LEFT );
      g.drawImage( mark, 93, 66, g.TOP | g.LEFT );
      g.drawLine( 5, 66, 8, 66 );
      g.drawLine( 92, 66, 95, 66 );
    }
    catch(IOException ex)
    {}

  }
  
/** flags = 0: Nota informativa de guardado
  *       = 1: Nota informativa de mensaje enviado
  *       = 2: Falta graves de memoria o comunicación
  *       = 3: avisos tales como "campo vacio"
  *       = 99: nota de progreso, sin espera de tecla */
  private void showAlert( String texto, byte flags )
  {
          
    // Las alertas normales esperan una tecla para volver al menu
    if( flags < ALERT_FINAL ) screenState = ALERT_FINAL;

    int height = this.getHeight()-5;
    int width = this.getWidth();
    
    // and draw the new alert text and image
    g.setColor( 0x00FFFFFF );
    g.fillRect( 0, 0, getWidth(), getHeight()-6 );
    g.setColor( 0x0 );

    try
    {                    
     g.drawImage( Image.createImage( alertImagePrefix+flags+alertImageSuffix ),
                  width/2, 25, g.VCENTER | g.HCENTER );
    }
    catch(IOException ex)
    {}

    // Texto
    g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
    g.drawString( texto, width/2, 38, g.TOP | g.HCENTER );

    // Mensaje de aprobacion / negativa
    if( flags < ALERT_FINAL )
    {
      // Texto
      g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ) );
      g.drawString( alertHint, width/2, 63, g.TOP | g.HCENTER );

      // Icono que sugiere los key a pulsar
      try
      {                    
        Image image = Image.createImage( arrowIconPath );
        g.drawImage( image, 3, 66, g.TOP | g.LEFT );
        g.drawImage( image, 93, 66, g.TOP | g.LEFT );
        g.drawLine( 5, 66, 8, 66 );
        g.drawLine( 92, 66, 95, 66 );
      }
      catch(IOException ex)
      {}
    }
   
    // Vibrar en caso de alertas fuertes
    if( flags == ALERT_ERROR || flags == ALERT_WARNING ) vibrate( 300 );
          
  }

/** Redibuja el marco y las opciones del menu */
  public void run()
  {
          
    drawFrame();
    refreshTiles();
      
  }

  private void vibrate( int tiempo )
  {
    Vibrator.triggerVibrator( tiempo );
  }
  
/** Enviar el mensaje a todos los destinatarios seleccionados
  * Tambien descompone el caso de SMS concatenados
  * return -1: Error
  * >= 0: Sin error, y numero de destinatarios enviados
  */
  private int sendMessages()
  {
          
    int enviados = 0;
    int seleccionados = 0;
    String nombre = null;
    String telefono = null;
    String resto = null;
    boolean enviar = false;
    
    // Garantizar que exista un mensaje
    if( composer != null )
    {
                  
      // Obtener mensaje
      String texto = new String( composer.getString() );

      // Aun no hay texto?
      if( !texto.equals( emptyMessage ) )
      {

        // Contador de reintentos
        int intentos = 0;

        if( miniTamano )
        {
                            
          // Partir en 140 caracteres
          if( texto.length() > 140 )
          {
            resto = new String( texto.substring( 140, texto.length() ) );
            texto = texto.substring( 0, 140 );
            System.out.println( debugPartPrefix+texto );
            System.out.println( debugRemainderPrefix+resto );
          }
        }
        else
        {
                            
          // Partir en 160 caracteres
          if( texto.length() > 160 )
          {
            resto = new String( texto.substring( 160, texto.length() ) );
            texto = texto.substring( 0, 160 );
            System.out.println( debugPartPrefix+texto );
            System.out.println( debugRemainderPrefix+resto );
          }
        }

        // Recorrer todos los destinatarios y enviar a los seleccionados
        for( int i = 0; i < recipients.size(); i++ )
        {

          if( recipients.isSelected( i ) )
          {

            seleccionados++;

            try
            {
                                
              enviar = false;

              // Cada elemento es nombre<TAB>telefono
              String elemento = recipients.getString( i );
              nombre = elemento.substring( 0, elemento.indexOf( '\t' ) );
              telefono = elemento.substring( elemento.indexOf( '\t' ) + 1 );

              // En modo debug enviar con reintentos
              if( miniTamano )
              {

                showAlert( sendingPrefix + nombre, ALERT_FINAL );
                    
                // Hasta 9 intentos para la primera parte
                intentos = 10;
                while( !enviar && --intentos > 0 ) enviar = SmsGateway.sendMessage( telefono, texto );
                    
                // Enviar segunda parte de mensaje
                if( resto != null )
                { 
                    showAlert( retryingPrefix + nombre, ALERT_FINAL );
                    enviar = false;
                                       
                    // Hasta 9 intentos para la segunda parte
                    intentos = 10;
                    while( !enviar && --intentos > 0 ) enviar = SmsGateway.sendMessage( telefono, resto );

                }

              }

              // Envio normal
              else
              {
                SMS.send( telefono, texto );
                if( resto != null ) SMS.send( telefono, resto );       
                enviar = true;
              }
                                                  
              if( enviar ) enviados++;
              
              // Apagar destinatario
              recipients.setSelected(i, false);
                                          
            }
            catch( Exception ex )
            {}
          }
        }

        // Indicar si se envio efectivamente y a cuantos
        if( seleccionados == 0 )
        {
          showAlert( noRecipientsText, ALERT_WARNING );
          return -1;
        }
        else
        {
          if( miniTamano || enviados < seleccionados ) showAlert( sentCountPrefix + Integer.toString( enviados ) +
                                       countSeparator + Integer.toString( seleccionados ), ALERT_SENT );
          return enviados;
        }
      }
      else
      {
        showAlert( emptyTextWarning, ALERT_WARNING );
        return -1;
      }
    }
    else
    {
      showAlert( noComposerWarning, ALERT_WARNING );
      return -1;
    }
          
  }

/** Procedimiento para atender a los eventos generador por el teclado */
  protected void keyPressed( int keyCode )
  {

    Form informativo;
    SavedNumberList plantillas;

    switch( keyCode )
    {
    
      // Cursor up
      case -59:
        if( screenState == SCREEN_MAIN ) grilla.moveUp();
        break;
              
      // Cursor down
      case -60:
        if( screenState == SCREEN_MAIN ) grilla.moveDown();
        break;
              
      // Cursor backward
      case -61:
      case -13:
        if( screenState == SCREEN_MAIN ) grilla.moveLeft();
        break; 
              
      // Cursor forward
      case -62:
      case -14:
        if( screenState == SCREEN_MAIN ) grilla.moveRight();
        break; 
              
      // Ejecutar acción de menu
      case -63:
      case -4:
      case -1:
              
        switch( screenState )
        {

          // Estabamos en el menu principal..
          case SCREEN_MAIN:
                          
            switch( grilla.getIndex() )
            {

              // .. y se selecciono la primer opcion: Escribir un mensaje
              case TILE_COMPOSE:
                try
                {

                  if( composer == null )
                    composer = new CountedTextBox( emptyMessage, this, display );
                  composer.beginEditing();
                                  
                  // Mostrar box para edicion
                  display.setCurrent( composer );
                  
                }
                catch( Exception ex )
                {
                  System.out.println(openErrorLog);
                }
              break;

              // Usar las plantillas guardadas
              case TILE_TEMPLATE:
                try
                {                
                  if( composer == null )
                    composer = new CountedTextBox( emptyMessage, this, display );
                  plantillas = new SavedNumberList( composer, this, display );         
                  display.setCurrent( plantillas );
                }
                catch( Exception ex )
                {
                  System.out.println(openErrorLog);
                }
              break;
              case TILE_SAVE:

                File jfile = new File();  // Guardar el mensaje al final del archivo

                try
                {
                  // Solo si hay texto
                  if( composer != null && composer.getString().length() != 0 )
                  {
                                                                  
                      int fp = jfile.open(fileName);
                      if (fp >= 0)
                      {
                                                                          
                        // Poner indicador al final
                        jfile.seek( fp, jfile.length( fp ) );
                                                                                  
                        String texto = composer.getString() + fileSeparator;
                        byte[] bytes = texto.getBytes();
                        jfile.write( fp, bytes, 0, bytes.length );
                        jfile.close( fp );
                        showAlert( savedMessage, ALERT_SAVED );

                      }
                      else showAlert( saveFailedMessage, ALERT_ERROR );
                  }
                  else showAlert( noTextWarning, ALERT_WARNING );
                                                  
                  } catch (IOException ex) {
                                          
                     // Error de archivo
                     showAlert( saveFailedMessage, ALERT_ERROR );
                              
                  }

                break;
              case TILE_COUNT:
                drawCountScreen();
              break;
              case TILE_RECIPIENTS:
                try
                {
                  recipients.refresh();         
                  display.setCurrent( recipients );
                }
                catch( Exception ex )
                {
                  System.out.println(recipientsErrorLog);
                }                   
              break;

              // Efectuar el envio de todos los mensajes
              case TILE_SEND:    
                sendMessages();         
              break;
              case TILE_ABOUT:
                drawAboutScreen();
              break;
              case TILE_EXIT:
                midlet.exit();
              break;
            }
            break;

          // Pantalla informativa
          case SCREEN_ABOUT:

            informativo = new Form( infoFormTitle );
            backCommand = new Command( backLabel, Command.OK, 0 );
            informativo.append( infoIntroText );
            informativo.append( new StringItem( composeLabel, composeDescription ) );
            informativo.append( new StringItem( templateLabel, templateDescription ) );
            informativo.append( new StringItem( saveLabel, saveDescription ) );
            informativo.append( new StringItem( countLabel, countDescription ) );
            informativo.append( new StringItem( recipientsLabel, recipientsDescription ) );
            informativo.append( new StringItem( sendDescription, sendDescriptionValue ) );
            informativo.append( new StringItem( aboutLabel, aboutDescription ) );
            informativo.append( new StringItem( exitLabel, exitDescription ) );
            informativo.addCommand( backCommand );
            informativo.setCommandListener( this );
            display.setCurrent( informativo );
           
          break; 

          // Default cuando no estamos en el menu principal..
          default:

            screenState = SCREEN_MAIN;

            // Borrar todo..
            g.setColor( 0x00FFFFFF  );
            g.fillRect( 0, 0, getWidth(), getHeight() );
            drawFrame();
              
          break;

        }

      break;

      // La secuencia 9-3-2 sobre la opcion Enviar alterna el modo debug
      case KEY_NUM2:
        if( grilla.getIndex() == TILE_SEND && keySequence == 2 )
        {
          miniTamano = !miniTamano;
          vibrate( (miniTamano) ? 1000 : 40 );
          keySequence = 0;
        }
      break;
      case KEY_NUM3:
        keySequence = ( grilla.getIndex() == TILE_SEND && keySequence == 1 ) ? keySequence+1 : 0;
      break;
      case KEY_NUM9:
        keySequence = ( grilla.getIndex() == TILE_SEND && keySequence == 0 ) ? keySequence+1 : 0;
      break;
      default:
        keySequence = 0;
      break;

    }

    if( screenState == SCREEN_MAIN ) refreshTiles();
              
  }

/** Respuesta a comandos */
  public void commandAction( Command command, Displayable screen )
  {
    if( command == backCommand )
    {
      screenState = SCREEN_MAIN;
      display.setCurrent( this );
    }
  }

  // Decode hardcoded string
  private static String decrypt(String enc)
  {
    char buffer[] = new char[enc.length()];
    
    for (int i=0; i<buffer.length; i++)
       buffer[i] = (char)(enc.charAt(i)^0x0000DE68);
           
    return new String(buffer);
  }

}

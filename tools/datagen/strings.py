"""Text of the game, read by gen.py (language_file) and written to l.dat.

NAMES are the five entries at the head of l.dat: the labels of the language menu, each in its
own language, in language index order 0..4.

LANGUAGES[language][index] becomes Core.Frontend_stringTable[language][index]. Every language
holds the same number of strings (indexes 0..110) in the same order. Notes on how Core uses them:
- Menu labels are drawn in the medium font on a 176-pixel-wide screen, so they stay short
  (18 characters at most, including any value appended to them).
- Strings shown on text screens are wrapped by Frontend_buildLineWrapStrings (small font,
  167 pixels, breaking at spaces only); no separator characters are used, and each string
  starts its own row. " " is an empty row.
- 50/51/52 and 104/105/106 are prefixes followed directly by 54/55 (off/on) or 56..59
  (volume 0..3); 102 is followed directly by the level number; 84 + level number + 85 form one
  row; 86 is followed directly by the stage score.
- 67..76 are the default high-score names; only language 0's are read. They use only the
  characters of Frontend_highScoreCharList and are at most 7 long.
- The about screen shows 16, then "v" + MIDlet-Version, then 17..27.
- The controls screen shows the four lines of the keypad layout in use (0..3, 4..7 or 8..11
  for Key_keypadConfig 0, 1, 2), then 77..83.
- Indexes 12..15, 41, 42, 65, 66 and 88..90 are never read; they hold "-".
"""

NAMES = ["English", "Deutsch", "Français", "Español", "Italiano"]

ENGLISH = [
    # 0..3 controls, keypad layout 0 (2/8/4/6 move, 5 fires)
    "2 / 8 or joystick: move up / down",
    "4 / 6 or joystick: move left / right",
    "5 or joystick centre: fire",
    "Hold fire to charge the beam, then release it to unleash a powerful shot.",
    # 4..7 controls, keypad layout 1 (1/3 up/down, 2/* left/right, # fires)
    "1 / 3 or joystick: move up / down",
    "2 / * or joystick: move left / right",
    "# or joystick centre: fire",
    "Hold fire to charge the beam, then release it to unleash a powerful shot.",
    # 8..11 controls, keypad layout 2 (joystick moves, 5 fires)
    "Joystick up / down: move up / down",
    "Joystick left / right: move left / right",
    "5 or joystick centre: fire",
    "Hold fire to charge the beam, then release it to unleash a powerful shot.",
    # 12..15 not read
    "-",
    "-",
    "-",
    "-",
    # 16 about: game title (followed by the version line), 17..27 about text
    "SHOOTER",
    " ",
    "A side-scrolling space shooter in seven levels.",
    "Steer your fighter through hostile space, power up your weapons and destroy the guardian waiting at the end of each level.",
    "Four difficulty settings: finish the game to unlock the next one.",
    " ",
    "Design, programming, graphics and music:",
    "the development team",
    " ",
    "Thank you for playing!",
    " ",
    "\u00a9 The development team. All rights reserved.",
    # 28 about screen title, 29 controls screen title
    "ABOUT",
    "HOW TO PLAY",
    # 30..33 text after finishing the game on difficulty 0..3 (30 + difficulty just completed)
    "NORMAL difficulty is now unlocked. The enemy fights back harder - good luck, pilot!",
    "HARD difficulty is now unlocked. Only the best pilots will survive!",
    "EXTREME difficulty is now unlocked. This is the ultimate test of your skill!",
    "You have beaten the toughest difficulty! Play again and push your high score even higher.",
    # 34 title of that screen
    "NEW CHALLENGE",
    # 35..39 game completed text, 40 its title
    "The enemy mothership has been destroyed and the invasion is over.",
    "Thanks to your courage, peace returns to the galaxy.",
    " ",
    "But the enemy is not beaten for good...",
    "Are you ready for an even greater challenge?",
    "CONGRATULATIONS!",
    # 41, 42 not read
    "-",
    "-",
    # 43 demo end title, 44 demo end text
    "END OF DEMO",
    "This demo version ends here. The full version has more levels to fight through and four difficulty settings. Thank you for playing!",
    # 45 scrolling title of the pause menu
    "PAUSED",
    # 46..49 pause menu
    "RESUME GAME",
    "OPTIONS",
    "MAIN MENU",
    "EXIT",
    # 50..52 in-game options prefixes (+ 54..59), 53 back
    "SOUND: ",
    "VIBRATION: ",
    "AUTOFIRE: ",
    "BACK",
    # 54 off, 55 on
    "OFF",
    "ON",
    # 56..59 volume 0..3
    "OFF",
    "LOW",
    "MEDIUM",
    "HIGH",
    # 60 name entry prompt, 61 name entry title, 62 high score table title
    "Enter your name:",
    "NEW HIGH SCORE!",
    "HIGH SCORES",
    # 63 name entry right softkey (erases a letter), 64 left softkey (accepts the name)
    "DELETE",
    "DONE",
    # 65, 66 not read
    "-",
    "-",
    # 67..76 default high-score names (only language 0's are used)
    "ACE",
    "NOVA",
    "COMET",
    "VIPER",
    "ROCKET",
    "PULSAR",
    "LASER",
    "ORBIT",
    "ZENITH",
    "METEOR",
    # 77..83 controls screen, lines shown after the keypad layout's four
    "0: launch or recall the orb.",
    "Softkeys: pause the game.",
    "With autofire on (see Options), your ship shoots by itself while fire is not held.",
    "Collect power-ups to gain the orb and upgrade its weapon. Touch the orb to attach it to the front or rear of your ship.",
    "Pods, missiles and speed-ups make your ship even stronger.",
    "Destroy the guardian at the end of each level to move on.",
    "Score points to earn extra lives.",
    # 84 + level number + 85, 86 + stage score, 87 level complete title
    "Level ",
    " completed!",
    "Stage score: ",
    "WELL DONE!",
    # 88..90 not read
    "-",
    "-",
    "-",
    # 91..94 difficulty menu, 95 back
    "EASY",
    "NORMAL",
    "HARD",
    "EXTREME",
    "BACK",
    # 96..101 main menu
    "PLAY",
    "OPTIONS",
    "HIGH SCORES",
    "HOW TO PLAY",
    "ABOUT",
    "EXIT",
    # 102 level menu label (+ level number), 103 level menu return item
    "LEVEL ",
    "MAIN MENU",
    # 104..106 options prefixes (+ 54..59), 107 language, 108 back
    "SOUND: ",
    "VIBRATION: ",
    "AUTOFIRE: ",
    "LANGUAGE",
    "BACK",
    # 109 save failure alert text, 110 its title
    "Your settings and high scores could not be saved. Free some memory on your phone and try again.",
    "SAVE FAILED",
]

GERMAN = [
    # 0..3
    "2 / 8 oder Joystick: hoch / runter",
    "4 / 6 oder Joystick: links / rechts",
    "5 oder Joystick-Mitte: feuern",
    "Feuer gedrückt halten, um den Strahl aufzuladen, dann loslassen für einen starken Schuss.",
    # 4..7
    "1 / 3 oder Joystick: hoch / runter",
    "2 / * oder Joystick: links / rechts",
    "# oder Joystick-Mitte: feuern",
    "Feuer gedrückt halten, um den Strahl aufzuladen, dann loslassen für einen starken Schuss.",
    # 8..11
    "Joystick oben / unten: hoch / runter",
    "Joystick links / rechts: zurück / vor",
    "5 oder Joystick-Mitte: feuern",
    "Feuer gedrückt halten, um den Strahl aufzuladen, dann loslassen für einen starken Schuss.",
    # 12..15
    "-",
    "-",
    "-",
    "-",
    # 16..27
    "SHOOTER",
    " ",
    "Ein seitlich scrollendes Weltraum-Actionspiel mit sieben Levels.",
    "Steuere deinen Jäger durch feindliches Gebiet, rüste deine Waffen auf und vernichte den Wächter am Ende jedes Levels.",
    "Vier Schwierigkeitsgrade: Schließe das Spiel ab, um den nächsten freizuschalten.",
    " ",
    "Design, Programmierung, Grafik und Musik:",
    "das Entwicklerteam",
    " ",
    "Danke fürs Spielen!",
    " ",
    "\u00a9 Das Entwicklerteam. Alle Rechte vorbehalten.",
    # 28, 29
    "ÜBER DAS SPIEL",
    "ANLEITUNG",
    # 30..33
    "Der Schwierigkeitsgrad NORMAL ist jetzt freigeschaltet. Der Feind schlägt härter zurück - viel Glück, Pilot!",
    "Der Schwierigkeitsgrad SCHWER ist jetzt freigeschaltet. Nur die besten Piloten überleben!",
    "Der Schwierigkeitsgrad EXTREM ist jetzt freigeschaltet. Die ultimative Prüfung deines Könnens!",
    "Du hast den höchsten Schwierigkeitsgrad gemeistert! Spiel noch einmal und verbessere deinen Rekord.",
    # 34
    "NEUE MISSION",
    # 35..40
    "Das feindliche Mutterschiff ist zerstört und die Invasion ist vorbei.",
    "Dank deines Mutes kehrt Frieden in die Galaxis zurück.",
    " ",
    "Doch der Feind ist noch nicht endgültig besiegt ...",
    "Bist du bereit für eine noch größere Herausforderung?",
    "GLÜCKWUNSCH!",
    # 41, 42
    "-",
    "-",
    # 43, 44
    "DEMO-ENDE",
    "Hier endet diese Demoversion. Die Vollversion bietet weitere Levels und vier Schwierigkeitsgrade. Danke fürs Spielen!",
    # 45
    "PAUSE",
    # 46..49
    "WEITERSPIELEN",
    "OPTIONEN",
    "HAUPTMENÜ",
    "BEENDEN",
    # 50..53
    "TON: ",
    "VIBRATION: ",
    "AUTOFEUER: ",
    "ZURÜCK",
    # 54, 55
    "AUS",
    "AN",
    # 56..59
    "AUS",
    "LEISE",
    "MITTEL",
    "LAUT",
    # 60..62
    "Gib deinen Namen ein:",
    "NEUER REKORD!",
    "BESTENLISTE",
    # 63, 64
    "LÖSCHEN",
    "FERTIG",
    # 65, 66
    "-",
    "-",
    # 67..76
    "ASS",
    "STERN",
    "KOMET",
    "VIPER",
    "RAKETE",
    "PULSAR",
    "LASER",
    "ORBIT",
    "ZENIT",
    "METEOR",
    # 77..83
    "0: Kugel abkoppeln oder zurückholen.",
    "Softkeys: Spiel pausieren.",
    "Mit Autofeuer (siehe Optionen) schießt dein Schiff von selbst, solange Feuer nicht gedrückt ist.",
    "Sammle Extras, um die Kugel zu erhalten und ihre Waffe zu verbessern. Berühre die Kugel, um sie vorne oder hinten an dein Schiff anzudocken.",
    "Kapseln, Raketen und Tempo-Extras machen dein Schiff noch stärker.",
    "Vernichte den Wächter am Ende jedes Levels, um weiterzukommen.",
    "Sammle Punkte, um Extraleben zu verdienen.",
    # 84..87
    "Level ",
    " geschafft!",
    "Levelpunkte: ",
    "GUT GEMACHT!",
    # 88..90
    "-",
    "-",
    "-",
    # 91..95
    "LEICHT",
    "NORMAL",
    "SCHWER",
    "EXTREM",
    "ZURÜCK",
    # 96..101
    "SPIELEN",
    "OPTIONEN",
    "BESTENLISTE",
    "ANLEITUNG",
    "ÜBER DAS SPIEL",
    "BEENDEN",
    # 102, 103
    "LEVEL ",
    "HAUPTMENÜ",
    # 104..108
    "TON: ",
    "VIBRATION: ",
    "AUTOFEUER: ",
    "SPRACHE",
    "ZURÜCK",
    # 109, 110
    "Einstellungen und Bestenliste konnten nicht gespeichert werden. Gib Speicher auf deinem Telefon frei und versuche es erneut.",
    "SPEICHERFEHLER",
]

FRENCH = [
    # 0..3
    "2 / 8 ou joystick : haut / bas",
    "4 / 6 ou joystick : gauche / droite",
    "5 ou centre du joystick : tir",
    "Maintenez le tir pour charger le rayon, puis relâchez-le pour déclencher un tir puissant.",
    # 4..7
    "1 / 3 ou joystick : haut / bas",
    "2 / * ou joystick : gauche / droite",
    "# ou centre du joystick : tir",
    "Maintenez le tir pour charger le rayon, puis relâchez-le pour déclencher un tir puissant.",
    # 8..11
    "Joystick haut / bas : monter / descendre",
    "Joystick gauche / droite : reculer / avancer",
    "5 ou centre du joystick : tir",
    "Maintenez le tir pour charger le rayon, puis relâchez-le pour déclencher un tir puissant.",
    # 12..15
    "-",
    "-",
    "-",
    "-",
    # 16..27
    "SHOOTER",
    " ",
    "Un jeu de tir spatial à défilement horizontal en sept niveaux.",
    "Pilotez votre chasseur en territoire ennemi, améliorez vos armes et détruisez le gardien qui vous attend à la fin de chaque niveau.",
    "Quatre niveaux de difficulté : terminez le jeu pour débloquer le suivant.",
    " ",
    "Conception, programmation, graphismes et musique :",
    "l'équipe de développement",
    " ",
    "Merci d'avoir joué !",
    " ",
    "\u00a9 L'équipe de développement. Tous droits réservés.",
    # 28, 29
    "À PROPOS",
    "COMMENT JOUER",
    # 30..33
    "La difficulté NORMAL est maintenant débloquée. L'ennemi riposte plus fort : bonne chance, pilote !",
    "La difficulté DIFFICILE est maintenant débloquée. Seuls les meilleurs pilotes survivront !",
    "La difficulté EXTRÊME est maintenant débloquée. C'est l'épreuve ultime de votre talent !",
    "Vous avez vaincu la difficulté la plus élevée ! Rejouez pour battre votre meilleur score.",
    # 34
    "NOUVEAU DÉFI",
    # 35..40
    "Le vaisseau mère ennemi est détruit et l'invasion est terminée.",
    "Grâce à votre courage, la paix revient dans la galaxie.",
    " ",
    "Mais l'ennemi n'est pas vaincu pour de bon...",
    "Êtes-vous prêt pour un défi encore plus grand ?",
    "FÉLICITATIONS !",
    # 41, 42
    "-",
    "-",
    # 43, 44
    "FIN DE LA DÉMO",
    "Cette version de démonstration s'arrête ici. La version complète propose d'autres niveaux et quatre niveaux de difficulté. Merci d'avoir joué !",
    # 45
    "EN PAUSE",
    # 46..49
    "REPRENDRE",
    "OPTIONS",
    "MENU PRINCIPAL",
    "QUITTER",
    # 50..53
    "SON : ",
    "VIBREUR : ",
    "TIR AUTO : ",
    "RETOUR",
    # 54, 55
    "NON",
    "OUI",
    # 56..59
    "COUPÉ",
    "FAIBLE",
    "MOYEN",
    "FORT",
    # 60..62
    "Entrez votre nom :",
    "NOUVEAU RECORD !",
    "MEILLEURS SCORES",
    # 63, 64
    "EFFACER",
    "VALIDER",
    # 65, 66
    "-",
    "-",
    # 67..76
    "AS",
    "ETOILE",
    "COMETE",
    "VIPERE",
    "FUSEE",
    "PULSAR",
    "LASER",
    "ORBITE",
    "ZENITH",
    "METEORE",
    # 77..83
    "0 : lancer ou rappeler l'orbe.",
    "Touches contextuelles : mettre le jeu en pause.",
    "Avec le tir auto (voir Options), votre vaisseau tire tout seul tant que le tir n'est pas maintenu.",
    "Ramassez les bonus pour obtenir l'orbe et améliorer son arme. Touchez l'orbe pour le fixer à l'avant ou à l'arrière du vaisseau.",
    "Modules, missiles et bonus de vitesse renforcent encore votre vaisseau.",
    "Détruisez le gardien à la fin de chaque niveau pour continuer.",
    "Marquez des points pour gagner des vies supplémentaires.",
    # 84..87
    "Niveau ",
    " terminé !",
    "Score du niveau : ",
    "BRAVO !",
    # 88..90
    "-",
    "-",
    "-",
    # 91..95
    "FACILE",
    "NORMAL",
    "DIFFICILE",
    "EXTRÊME",
    "RETOUR",
    # 96..101
    "JOUER",
    "OPTIONS",
    "MEILLEURS SCORES",
    "COMMENT JOUER",
    "À PROPOS",
    "QUITTER",
    # 102, 103
    "NIVEAU ",
    "MENU PRINCIPAL",
    # 104..108
    "SON : ",
    "VIBREUR : ",
    "TIR AUTO : ",
    "LANGUE",
    "RETOUR",
    # 109, 110
    "Impossible d'enregistrer les réglages et les meilleurs scores. Libérez de la mémoire sur votre téléphone et réessayez.",
    "SAUVEGARDE ÉCHOUÉE",
]

SPANISH = [
    # 0..3
    "2 / 8 o joystick: subir / bajar",
    "4 / 6 o joystick: izquierda / derecha",
    "5 o centro del joystick: disparar",
    "Mantén pulsado el disparo para cargar el rayo y suéltalo para lanzar un disparo potente.",
    # 4..7
    "1 / 3 o joystick: subir / bajar",
    "2 / * o joystick: izquierda / derecha",
    "# o centro del joystick: disparar",
    "Mantén pulsado el disparo para cargar el rayo y suéltalo para lanzar un disparo potente.",
    # 8..11
    "Joystick arriba / abajo: subir / bajar",
    "Joystick izquierda / derecha: retroceder / avanzar",
    "5 o centro del joystick: disparar",
    "Mantén pulsado el disparo para cargar el rayo y suéltalo para lanzar un disparo potente.",
    # 12..15
    "-",
    "-",
    "-",
    "-",
    # 16..27
    "SHOOTER",
    " ",
    "Un juego de disparos espacial con desplazamiento lateral y siete niveles.",
    "Pilota tu caza por territorio enemigo, mejora tus armas y destruye al guardián que te espera al final de cada nivel.",
    "Cuatro niveles de dificultad: completa el juego para desbloquear el siguiente.",
    " ",
    "Diseño, programación, gráficos y música:",
    "el equipo de desarrollo",
    " ",
    "¡Gracias por jugar!",
    " ",
    "\u00a9 El equipo de desarrollo. Todos los derechos reservados.",
    # 28, 29
    "ACERCA DE",
    "CÓMO JUGAR",
    # 30..33
    "Ya está desbloqueado el nivel de dificultad NORMAL. El enemigo contraataca con más fuerza: ¡suerte, piloto!",
    "Ya está desbloqueado el nivel de dificultad DIFÍCIL. ¡Solo los mejores pilotos sobrevivirán!",
    "Ya está desbloqueado el nivel de dificultad EXTREMO. ¡Es la prueba definitiva de tu habilidad!",
    "¡Has superado la dificultad más alta! Vuelve a jugar y mejora tu récord.",
    # 34
    "NUEVO DESAFÍO",
    # 35..40
    "La nave nodriza enemiga ha sido destruida y la invasión ha terminado.",
    "Gracias a tu valor, la paz vuelve a la galaxia.",
    " ",
    "Pero el enemigo no ha sido vencido para siempre...",
    "¿Estás listo para un desafío aún mayor?",
    "¡ENHORABUENA!",
    # 41, 42
    "-",
    "-",
    # 43, 44
    "FIN DE LA DEMO",
    "Esta versión de demostración termina aquí. La versión completa incluye más niveles y cuatro niveles de dificultad. ¡Gracias por jugar!",
    # 45
    "PAUSA",
    # 46..49
    "CONTINUAR",
    "OPCIONES",
    "MENÚ PRINCIPAL",
    "SALIR",
    # 50..53
    "SONIDO: ",
    "VIBRACIÓN: ",
    "AUTODISPARO: ",
    "VOLVER",
    # 54, 55
    "NO",
    "SÍ",
    # 56..59
    "APAGADO",
    "BAJO",
    "MEDIO",
    "ALTO",
    # 60..62
    "Introduce tu nombre:",
    "¡NUEVO RÉCORD!",
    "RÉCORDS",
    # 63, 64
    "BORRAR",
    "ACEPTAR",
    # 65, 66
    "-",
    "-",
    # 67..76
    "AS",
    "ASTRO",
    "COMETA",
    "VIBORA",
    "COHETE",
    "PULSAR",
    "LASER",
    "ORBITA",
    "CENIT",
    "METEORO",
    # 77..83
    "0: lanzar o recuperar el orbe.",
    "Teclas de función: pausar el juego.",
    "Con el autodisparo activado (ver Opciones), tu nave dispara sola mientras no mantengas pulsado el disparo.",
    "Recoge mejoras para obtener el orbe y potenciar su arma. Toca el orbe para acoplarlo delante o detrás de tu nave.",
    "Los módulos, misiles y mejoras de velocidad hacen tu nave aún más fuerte.",
    "Destruye al guardián al final de cada nivel para avanzar.",
    "Consigue puntos para ganar vidas extra.",
    # 84..87
    "¡Nivel ",
    " completado!",
    "Puntos del nivel: ",
    "¡BIEN HECHO!",
    # 88..90
    "-",
    "-",
    "-",
    # 91..95
    "FÁCIL",
    "NORMAL",
    "DIFÍCIL",
    "EXTREMO",
    "VOLVER",
    # 96..101
    "JUGAR",
    "OPCIONES",
    "RÉCORDS",
    "CÓMO JUGAR",
    "ACERCA DE",
    "SALIR",
    # 102, 103
    "NIVEL ",
    "MENÚ PRINCIPAL",
    # 104..108
    "SONIDO: ",
    "VIBRACIÓN: ",
    "AUTODISPARO: ",
    "IDIOMA",
    "VOLVER",
    # 109, 110
    "No se han podido guardar los ajustes ni los récords. Libera memoria en tu teléfono e inténtalo de nuevo.",
    "ERROR AL GUARDAR",
]

ITALIAN = [
    # 0..3
    "2 / 8 o joystick: su / giù",
    "4 / 6 o joystick: sinistra / destra",
    "5 o centro del joystick: fuoco",
    "Tieni premuto il fuoco per caricare il raggio, poi rilascialo per scatenare un colpo potente.",
    # 4..7
    "1 / 3 o joystick: su / giù",
    "2 / * o joystick: sinistra / destra",
    "# o centro del joystick: fuoco",
    "Tieni premuto il fuoco per caricare il raggio, poi rilascialo per scatenare un colpo potente.",
    # 8..11
    "Joystick su / giù: sali / scendi",
    "Joystick sinistra / destra: indietro / avanti",
    "5 o centro del joystick: fuoco",
    "Tieni premuto il fuoco per caricare il raggio, poi rilascialo per scatenare un colpo potente.",
    # 12..15
    "-",
    "-",
    "-",
    "-",
    # 16..27
    "SHOOTER",
    " ",
    "Uno sparatutto spaziale a scorrimento orizzontale in sette livelli.",
    "Guida il tuo caccia in territorio nemico, potenzia le tue armi e distruggi il guardiano che ti attende alla fine di ogni livello.",
    "Quattro livelli di difficoltà: completa il gioco per sbloccare il successivo.",
    " ",
    "Design, programmazione, grafica e musica:",
    "il team di sviluppo",
    " ",
    "Grazie per aver giocato!",
    " ",
    "\u00a9 Il team di sviluppo. Tutti i diritti riservati.",
    # 28, 29
    "INFORMAZIONI",
    "COME GIOCARE",
    # 30..33
    "Ora è sbloccato il livello NORMALE. Il nemico contrattacca più duramente: buona fortuna, pilota!",
    "Ora è sbloccato il livello DIFFICILE. Solo i piloti migliori sopravvivranno!",
    "Ora è sbloccato il livello ESTREMO. È la prova definitiva della tua abilità!",
    "Hai superato il livello più difficile! Gioca ancora e migliora il tuo record.",
    # 34
    "NUOVA SFIDA",
    # 35..40
    "L'astronave madre nemica è stata distrutta e l'invasione è finita.",
    "Grazie al tuo coraggio, la pace torna nella galassia.",
    " ",
    "Ma il nemico non è sconfitto per sempre...",
    "Sei pronto per una sfida ancora più grande?",
    "CONGRATULAZIONI!",
    # 41, 42
    "-",
    "-",
    # 43, 44
    "FINE DELLA DEMO",
    "Questa versione dimostrativa finisce qui. La versione completa offre altri livelli e quattro livelli di difficoltà. Grazie per aver giocato!",
    # 45
    "IN PAUSA",
    # 46..49
    "RIPRENDI",
    "OPZIONI",
    "MENU PRINCIPALE",
    "ESCI",
    # 50..53
    "AUDIO: ",
    "VIBRAZIONE: ",
    "FUOCO AUTO: ",
    "INDIETRO",
    # 54, 55
    "NO",
    "SÌ",
    # 56..59
    "SPENTO",
    "BASSO",
    "MEDIO",
    "ALTO",
    # 60..62
    "Inserisci il tuo nome:",
    "NUOVO RECORD!",
    "CLASSIFICA",
    # 63, 64
    "CANCELLA",
    "FATTO",
    # 65, 66
    "-",
    "-",
    # 67..76
    "ASSO",
    "STELLA",
    "COMETA",
    "VIPERA",
    "RAZZO",
    "PULSAR",
    "LASER",
    "ORBITA",
    "ZENIT",
    "METEORA",
    # 77..83
    "0: lancia o richiama la sfera.",
    "Tasti funzione: metti in pausa il gioco.",
    "Con il fuoco automatico attivo (vedi Opzioni), la tua nave spara da sola finché non tieni premuto il fuoco.",
    "Raccogli i potenziamenti per ottenere la sfera e migliorarne l'arma. Tocca la sfera per agganciarla davanti o dietro la tua nave.",
    "Moduli, missili e potenziamenti di velocità rendono la tua nave ancora più forte.",
    "Distruggi il guardiano alla fine di ogni livello per proseguire.",
    "Guadagna punti per ottenere vite extra.",
    # 84..87
    "Livello ",
    " completato!",
    "Punti del livello: ",
    "BEN FATTO!",
    # 88..90
    "-",
    "-",
    "-",
    # 91..95
    "FACILE",
    "NORMALE",
    "DIFFICILE",
    "ESTREMO",
    "INDIETRO",
    # 96..101
    "GIOCA",
    "OPZIONI",
    "CLASSIFICA",
    "COME GIOCARE",
    "INFORMAZIONI",
    "ESCI",
    # 102, 103
    "LIVELLO ",
    "MENU PRINCIPALE",
    # 104..108
    "AUDIO: ",
    "VIBRAZIONE: ",
    "FUOCO AUTO: ",
    "LINGUA",
    "INDIETRO",
    # 109, 110
    "Impossibile salvare le impostazioni e i record. Libera memoria sul telefono e riprova.",
    "ERRORE SALVATAGGIO",
]

LANGUAGES = [ENGLISH, GERMAN, FRENCH, SPANISH, ITALIAN]

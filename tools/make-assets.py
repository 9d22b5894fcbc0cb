#!/usr/bin/env python3
"""Regenerate placeholder data and assets for the dog-breed quiz (run from the repo root).

Writes:
  src/main/assets/dogesp1b.db, src/main/assets/doging1b.db   (table doggametable, 142 breeds)
  src/main/res/drawable-nodpi/<dog_image>.png                (solid-shape placeholders)
  src/main/res/raw/<dog_image>.wav, <dog_image>2.wav         (short quiet tones)
  src/main/res/raw/ladrar.wav, enfado.wav, platillos.wav     (sound-effect placeholders)
  src/main/res/font/poppins_regular.ttf, poppins_semibold.ttf (copies of a system TTF)
Standard library only. Breed names and figures are public facts; pictures/sounds are placeholders.
"""
import colorsys, math, os, shutil, sqlite3, struct, sys, wave, zlib

# Country code -> (English, Spanish)
C = {
    "AF": ("Afghanistan", "Afganistán"), "AR": ("Argentina", "Argentina"), "AU": ("Australia", "Australia"),
    "BE": ("Belgium", "Bélgica"), "BR": ("Brazil", "Brasil"), "CA": ("Canada", "Canadá"),
    "CD": ("Congo", "Congo"), "CH": ("Switzerland", "Suiza"), "CN": ("China", "China"),
    "CU": ("Cuba", "Cuba"), "DE": ("Germany", "Alemania"), "ES": ("Spain", "España"),
    "FI": ("Finland", "Finlandia"), "FR": ("France", "Francia"), "GB": ("United Kingdom", "Reino Unido"),
    "HR": ("Croatia", "Croacia"), "HU": ("Hungary", "Hungría"), "IE": ("Ireland", "Irlanda"),
    "IT": ("Italy", "Italia"), "JP": ("Japan", "Japón"), "ME": ("Middle East", "Oriente Medio"),
    "MG": ("Madagascar", "Madagascar"), "MT": ("Malta", "Malta"), "MX": ("Mexico", "México"),
    "NL": ("Netherlands", "Países Bajos"), "NO": ("Norway", "Noruega"), "PE": ("Peru", "Perú"),
    "PT": ("Portugal", "Portugal"), "RU": ("Russia", "Rusia"), "TB": ("Tibet", "Tíbet"),
    "TR": ("Turkey", "Turquía"), "US": ("United States", "Estados Unidos"), "ZA": ("South Africa", "Sudáfrica"),
}
# Trait code -> (English, Spanish)
T = {
    "act": ("active", "activo"), "aff": ("affectionate", "cariñoso"), "agi": ("agile", "ágil"),
    "ale": ("alert", "alerta"), "ath": ("athletic", "atlético"), "bra": ("brave", "valiente"),
    "cal": ("calm", "tranquilo"), "che": ("cheerful", "alegre"), "con": ("confident", "seguro"),
    "cur": ("curious", "curioso"), "dig": ("dignified", "digno"), "ene": ("energetic", "enérgico"),
    "fea": ("fearless", "intrépido"), "fri": ("friendly", "amistoso"), "gen": ("gentle", "dulce"),
    "ind": ("independent", "independiente"), "int": ("intelligent", "inteligente"), "liv": ("lively", "vivaz"),
    "loy": ("loyal", "leal"), "obe": ("obedient", "obediente"), "pat": ("patient", "paciente"),
    "pla": ("playful", "juguetón"), "pro": ("protective", "protector"), "res": ("reserved", "reservado"),
    "sen": ("sensitive", "sensible"), "soc": ("sociable", "sociable"), "sta": ("stubborn", "testarudo"),
    "ten": ("tenacious", "tenaz"), "wor": ("hard-working", "trabajador"),
}
# (dog_image, English name, Spanish name, origin, height female cm, weight female kg,
#  height male cm, weight male kg, life years, traits); dog_id is the 1-based position.
B = [
    ("affenpinscher", "Affenpinscher", "Affenpinscher", "DE", "23-30", "3-6", "23-30", "3-6", "12-15", "cur pla bra"),
    ("afghan_hound", "Afghan Hound", "Galgo afgano", "AF", "61-69", "23-27", "68-74", "26-34", "12-14", "dig ind gen"),
    ("airedale_terrier", "Airedale Terrier", "Airedale terrier", "GB", "56-59", "18-25", "58-61", "20-29", "11-14", "int con ene"),
    ("akita", "Akita", "Akita inu", "JP", "58-64", "32-45", "64-70", "45-59", "10-13", "loy dig pro"),
    ("alaskan_malamute", "Alaskan Malamute", "Malamute de Alaska", "US", "58-61", "34-38", "61-66", "38-43", "10-14", "aff loy pla"),
    ("american_cocker", "American Cocker Spaniel", "Cocker spaniel americano", "US", "34-37", "11-13", "37-39", "12-14", "10-14", "gen che pla"),
    ("australian_cattle_dog", "Australian Cattle Dog", "Boyero australiano", "AU", "43-48", "15-20", "46-51", "16-22", "12-16", "ale int wor"),
    ("australian_shepherd", "Australian Shepherd", "Pastor australiano", "US", "46-53", "16-25", "51-58", "23-32", "12-15", "int act loy"),
    ("basenji", "Basenji", "Basenji", "CD", "38-41", "9-10", "41-43", "10-12", "13-14", "ind int ene"),
    ("basset_hound", "Basset Hound", "Basset hound", "GB", "28-35", "20-29", "30-38", "23-34", "12-13", "cal fri sta"),
    ("beagle", "Beagle", "Beagle", "GB", "33-38", "9-10", "36-41", "10-11", "10-15", "fri cur che"),
    ("bearded_collie", "Bearded Collie", "Collie barbudo", "GB", "51-53", "18-25", "53-56", "20-27", "12-14", "act che aff"),
    ("bedlington_terrier", "Bedlington Terrier", "Bedlington terrier", "GB", "38-42", "8-10", "41-44", "8-10", "11-16", "aff liv gen"),
    ("bernese_mountain_dog", "Bernese Mountain Dog", "Boyero de Berna", "CH", "58-66", "36-43", "64-70", "40-50", "7-10", "cal aff loy"),
    ("bichon_frise", "Bichon Frise", "Bichón frisé", "FR", "23-28", "3-5", "25-30", "4-6", "14-15", "che pla aff"),
    ("bloodhound", "Bloodhound", "Perro de San Huberto", "BE", "58-63", "36-45", "63-69", "41-50", "10-12", "gen pat ten"),
    ("border_collie", "Border Collie", "Border collie", "GB", "46-53", "12-19", "48-56", "14-20", "12-15", "int ene obe"),
    ("border_terrier", "Border Terrier", "Border terrier", "GB", "28-36", "5-6", "33-41", "6-7", "12-15", "fri ale ten"),
    ("borzoi", "Borzoi", "Galgo ruso", "RU", "66-74", "27-36", "71-80", "34-47", "9-14", "cal ind dig"),
    ("boston_terrier", "Boston Terrier", "Boston terrier", "US", "38-43", "5-11", "38-43", "5-11", "11-13", "fri liv int"),
    ("bouvier_flanders", "Bouvier des Flandres", "Boyero de Flandes", "BE", "59-65", "27-35", "62-68", "35-40", "10-12", "loy pro cal"),
    ("boxer", "Boxer", "Bóxer", "DE", "53-60", "25-29", "57-63", "30-32", "10-12", "pla ene pro"),
    ("briard", "Briard", "Pastor de Brie", "FR", "56-65", "25-35", "62-68", "30-45", "10-12", "loy pro int"),
    ("brittany", "Brittany", "Épagneul bretón", "FR", "47-51", "14-18", "48-52", "14-18", "12-14", "act fri agi"),
    ("brussels_griffon", "Brussels Griffon", "Grifón de Bruselas", "BE", "18-20", "3-5", "18-20", "3-6", "12-15", "cur aff ale"),
    ("bull_terrier", "Bull Terrier", "Bull terrier", "GB", "51-56", "20-30", "53-56", "23-33", "12-13", "pla sta bra"),
    ("bulldog", "Bulldog", "Bulldog inglés", "GB", "31-40", "18-23", "31-40", "23-25", "8-10", "cal bra fri"),
    ("bullmastiff", "Bullmastiff", "Bullmastiff", "GB", "61-66", "45-54", "64-69", "50-59", "7-9", "pro loy cal"),
    ("cairn_terrier", "Cairn Terrier", "Cairn terrier", "GB", "23-30", "6-7", "25-33", "6-8", "13-15", "ale che cur"),
    ("cane_corso", "Cane Corso", "Cane corso", "IT", "58-66", "40-45", "62-70", "45-50", "9-12", "pro loy int"),
    ("cavalier_king_charles", "Cavalier King Charles Spaniel", "Cavalier King Charles spaniel", "GB", "30-33", "5-8", "30-33", "5-8", "12-15", "aff gen pla"),
    ("chesapeake_retriever", "Chesapeake Bay Retriever", "Retriever de Chesapeake", "US", "53-61", "25-32", "58-66", "29-36", "10-13", "bra wor loy"),
    ("chihuahua", "Chihuahua", "Chihuahua", "MX", "15-23", "1-3", "15-23", "1-3", "14-16", "ale bra liv"),
    ("chinese_crested", "Chinese Crested", "Perro crestado chino", "CN", "23-30", "3-5", "28-33", "4-6", "13-18", "aff ale pla"),
    ("chow_chow", "Chow Chow", "Chow chow", "CN", "46-51", "20-27", "48-56", "25-32", "8-12", "ind res loy"),
    ("clumber_spaniel", "Clumber Spaniel", "Clumber spaniel", "GB", "43-48", "25-32", "48-51", "32-39", "10-12", "cal gen aff"),
    ("cocker_spaniel", "English Cocker Spaniel", "Cocker spaniel inglés", "GB", "38-39", "12-14", "39-41", "13-15", "12-14", "che aff act"),
    ("collie", "Rough Collie", "Collie de pelo largo", "GB", "51-56", "18-25", "56-61", "20-30", "12-14", "loy int gen"),
    ("dachshund", "Dachshund", "Teckel", "DE", "20-25", "7-12", "20-25", "7-14", "12-16", "cur bra sta"),
    ("dalmatian", "Dalmatian", "Dálmata", "HR", "54-59", "20-25", "56-61", "23-32", "11-13", "ene act fri"),
    ("doberman", "Dobermann", "Dóberman", "DE", "63-68", "32-35", "68-72", "40-45", "10-12", "loy ale int"),
    ("dogo_argentino", "Dogo Argentino", "Dogo argentino", "AR", "60-65", "35-40", "62-68", "40-45", "10-15", "bra loy pro"),
    ("dogue_de_bordeaux", "Dogue de Bordeaux", "Dogo de Burdeos", "FR", "58-66", "45-50", "60-68", "50-65", "5-8", "loy cal bra"),
    ("english_setter", "English Setter", "Setter inglés", "GB", "58-64", "20-29", "61-69", "25-36", "10-12", "gen fri pla"),
    ("english_springer", "English Springer Spaniel", "Springer spaniel inglés", "GB", "46-51", "18-20", "48-53", "20-25", "12-14", "fri che obe"),
    ("field_spaniel", "Field Spaniel", "Field spaniel", "GB", "43-45", "16-23", "45-48", "18-25", "12-13", "cal aff sen"),
    ("finnish_spitz", "Finnish Spitz", "Spitz finlandés", "FI", "39-45", "7-10", "44-50", "10-13", "12-15", "liv ale ind"),
    ("flat_coated_retriever", "Flat-Coated Retriever", "Retriever de pelo liso", "GB", "56-59", "25-32", "59-61", "27-36", "8-10", "che act fri"),
    ("fox_terrier", "Smooth Fox Terrier", "Fox terrier de pelo liso", "GB", "36-38", "7-8", "38-39", "7-9", "13-15", "ale act fea"),
    ("french_bulldog", "French Bulldog", "Bulldog francés", "FR", "28-30", "8-13", "28-33", "9-14", "10-12", "pla aff soc"),
    ("german_pinscher", "German Pinscher", "Pinscher alemán", "DE", "45-48", "11-20", "46-50", "14-20", "12-14", "int ene ale"),
    ("german_shepherd", "German Shepherd", "Pastor alemán", "DE", "55-60", "22-32", "60-65", "30-40", "9-13", "loy int pro"),
    ("german_shorthaired", "German Shorthaired Pointer", "Braco alemán de pelo corto", "DE", "58-63", "20-27", "62-66", "25-32", "12-14", "fri int ene"),
    ("giant_schnauzer", "Giant Schnauzer", "Schnauzer gigante", "DE", "60-65", "25-34", "65-70", "27-48", "12-15", "loy pro int"),
    ("golden_retriever", "Golden Retriever", "Golden retriever", "GB", "51-56", "25-32", "56-61", "30-34", "10-12", "fri int obe"),
    ("gordon_setter", "Gordon Setter", "Setter Gordon", "GB", "58-62", "20-25", "62-66", "25-36", "12-13", "bra loy ale"),
    ("great_dane", "Great Dane", "Gran danés", "DE", "71-81", "45-59", "76-86", "54-79", "7-10", "gen fri dig"),
    ("great_pyrenees", "Pyrenean Mountain Dog", "Montaña de los Pirineos", "FR", "65-75", "36-41", "70-80", "45-54", "10-12", "cal pat pro"),
    ("greyhound", "Greyhound", "Galgo inglés", "GB", "68-71", "27-31", "71-76", "29-34", "10-13", "gen ind cal"),
    ("havanese", "Havanese", "Bichón habanero", "CU", "22-27", "3-6", "22-27", "3-6", "14-16", "aff pla int"),
    ("ibizan_hound", "Ibizan Hound", "Podenco ibicenco", "ES", "56-67", "19-22", "60-72", "21-25", "11-14", "act agi ind"),
    ("irish_setter", "Irish Setter", "Setter irlandés", "IE", "55-62", "24-29", "58-67", "27-32", "12-15", "fri ene pla"),
    ("irish_terrier", "Irish Terrier", "Terrier irlandés", "IE", "45-46", "11-12", "46-48", "12-13", "13-15", "bra loy liv"),
    ("irish_wolfhound", "Irish Wolfhound", "Lebrel irlandés", "IE", "71-79", "48-55", "79-86", "54-70", "6-8", "gen cal dig"),
    ("italian_greyhound", "Italian Greyhound", "Galgo italiano", "IT", "32-38", "3-5", "32-38", "3-5", "14-15", "aff sen pla"),
    ("jack_russell", "Jack Russell Terrier", "Jack Russell terrier", "GB", "25-30", "6-8", "25-30", "6-8", "13-16", "fea ene int"),
    ("japanese_chin", "Japanese Chin", "Chin japonés", "JP", "20-27", "2-5", "20-27", "2-5", "12-14", "aff che liv"),
    ("keeshond", "Keeshond", "Keeshond", "NL", "43-46", "14-18", "46-48", "16-20", "12-15", "fri ale pla"),
    ("kerry_blue_terrier", "Kerry Blue Terrier", "Kerry blue terrier", "IE", "44-48", "15-16", "46-50", "15-18", "12-15", "ale aff ten"),
    ("komondor", "Komondor", "Komondor", "HU", "65-70", "40-50", "70-80", "50-60", "10-12", "pro res bra"),
    ("kuvasz", "Kuvasz", "Kuvasz", "HU", "66-70", "30-40", "71-76", "45-52", "10-12", "pro loy ind"),
    ("labrador_retriever", "Labrador Retriever", "Labrador retriever", "GB", "54-56", "25-32", "56-57", "29-36", "10-12", "fri gen act"),
    ("lagotto_romagnolo", "Lagotto Romagnolo", "Lagotto romagnolo", "IT", "41-46", "11-14", "43-48", "13-16", "15-17", "aff liv int"),
    ("leonberger", "Leonberger", "Leonberger", "DE", "65-75", "41-59", "72-80", "50-77", "8-9", "gen cal fri"),
    ("lhasa_apso", "Lhasa Apso", "Lhasa apso", "TB", "23-25", "5-6", "25-28", "6-8", "12-15", "ale ind con"),
    ("maltese", "Maltese", "Bichón maltés", "MT", "20-23", "3-4", "21-25", "3-4", "12-15", "gen pla aff"),
    ("manchester_terrier", "Manchester Terrier", "Manchester terrier", "GB", "38-40", "5-8", "40-41", "6-10", "15-17", "ale int act"),
    ("mastiff", "Mastiff", "Mastín inglés", "GB", "70-80", "54-77", "76-91", "73-100", "6-10", "dig cal pro"),
    ("miniature_pinscher", "Miniature Pinscher", "Pinscher miniatura", "DE", "25-30", "4-5", "25-30", "4-6", "12-16", "ene fea liv"),
    ("miniature_schnauzer", "Miniature Schnauzer", "Schnauzer miniatura", "DE", "30-35", "5-8", "30-36", "6-9", "12-15", "fri int ale"),
    ("neapolitan_mastiff", "Neapolitan Mastiff", "Mastín napolitano", "IT", "60-68", "50-60", "65-75", "60-70", "7-9", "loy pro dig"),
    ("newfoundland", "Newfoundland", "Terranova", "CA", "63-69", "45-55", "69-74", "59-68", "9-10", "gen pat aff"),
    ("norfolk_terrier", "Norfolk Terrier", "Norfolk terrier", "GB", "23-25", "5-6", "24-25", "5-6", "12-16", "fea liv aff"),
    ("norwegian_elkhound", "Norwegian Elkhound", "Cazador de alces noruego", "NO", "47-50", "18-20", "50-53", "22-25", "12-15", "con ind bra"),
    ("norwich_terrier", "Norwich Terrier", "Norwich terrier", "GB", "24-25", "5-6", "24-26", "5-6", "12-15", "ale cur aff"),
    ("old_english_sheepdog", "Old English Sheepdog", "Antiguo pastor inglés", "GB", "53-56", "27-30", "56-61", "32-45", "10-12", "gen int pla"),
    ("papillon", "Papillon", "Papillón", "FR", "20-28", "2-5", "20-28", "2-5", "14-16", "che int ale"),
    ("pekingese", "Pekingese", "Pequinés", "CN", "15-23", "3-6", "15-23", "3-6", "12-14", "aff loy ind"),
    ("pembroke_corgi", "Pembroke Welsh Corgi", "Corgi galés de Pembroke", "GB", "25-30", "10-13", "25-30", "10-14", "12-13", "aff int ale"),
    ("cardigan_corgi", "Cardigan Welsh Corgi", "Corgi galés de Cardigan", "GB", "27-32", "11-15", "27-32", "14-17", "12-15", "loy aff act"),
    ("pharaoh_hound", "Pharaoh Hound", "Perro del faraón", "MT", "53-61", "20-25", "56-64", "20-25", "12-14", "fri int dig"),
    ("pointer", "English Pointer", "Pointer inglés", "GB", "58-66", "20-30", "63-69", "25-34", "12-17", "ene loy wor"),
    ("pomeranian", "Pomeranian", "Pomerania", "DE", "18-22", "2-3", "18-22", "2-3", "12-16", "liv cur ale"),
    ("poodle", "Poodle", "Caniche", "FR", "45-60", "18-27", "45-60", "20-32", "12-15", "int act dig"),
    ("portuguese_water_dog", "Portuguese Water Dog", "Perro de agua portugués", "PT", "43-52", "16-23", "50-57", "19-25", "11-13", "int ath aff"),
    ("pug", "Pug", "Carlino", "CN", "25-33", "6-8", "25-33", "6-8", "12-15", "che aff pla"),
    ("puli", "Puli", "Puli", "HU", "37-41", "10-13", "39-44", "13-15", "10-15", "loy int ene"),
    ("rhodesian_ridgeback", "Rhodesian Ridgeback", "Crestado rodesiano", "ZA", "61-66", "32-34", "63-69", "36-38", "10-12", "loy ind con"),
    ("rottweiler", "Rottweiler", "Rottweiler", "DE", "56-63", "35-48", "61-69", "50-60", "9-10", "loy con pro"),
    ("saint_bernard", "Saint Bernard", "San Bernardo", "CH", "65-80", "54-64", "70-90", "64-82", "8-10", "gen pat fri"),
    ("saluki", "Saluki", "Saluki", "ME", "58-66", "16-25", "58-71", "18-30", "10-17", "gen dig ind"),
    ("samoyed", "Samoyed", "Samoyedo", "RU", "48-53", "16-20", "53-60", "20-30", "12-14", "fri gen pla"),
    ("schipperke", "Schipperke", "Schipperke", "BE", "25-30", "3-7", "28-33", "5-9", "13-15", "cur con act"),
    ("scottish_terrier", "Scottish Terrier", "Terrier escocés", "GB", "25-28", "8-10", "25-28", "9-10", "11-13", "ind con ale"),
    ("scottish_deerhound", "Scottish Deerhound", "Lebrel escocés", "GB", "71-76", "34-43", "76-81", "39-50", "8-11", "gen dig fri"),
    ("shar_pei", "Shar Pei", "Shar pei", "CN", "44-49", "18-25", "46-51", "20-27", "8-12", "loy ind cal"),
    ("shetland_sheepdog", "Shetland Sheepdog", "Pastor de Shetland", "GB", "33-37", "6-10", "35-39", "7-12", "12-14", "pla ene int"),
    ("shiba_inu", "Shiba Inu", "Shiba inu", "JP", "35-38", "6-9", "38-41", "8-11", "13-16", "ale act ind"),
    ("shih_tzu", "Shih Tzu", "Shih tzu", "CN", "20-28", "4-7", "20-28", "4-8", "10-16", "aff pla fri"),
    ("siberian_husky", "Siberian Husky", "Husky siberiano", "RU", "51-56", "16-23", "54-60", "20-27", "12-14", "fri ene ind"),
    ("silky_terrier", "Silky Terrier", "Silky terrier australiano", "AU", "23-25", "3-5", "23-25", "3-5", "13-15", "fri liv ale"),
    ("skye_terrier", "Skye Terrier", "Skye terrier", "GB", "24-25", "16-18", "25-26", "16-18", "12-14", "loy bra res"),
    ("soft_coated_wheaten", "Soft-Coated Wheaten Terrier", "Terrier irlandés de pelo suave", "IE", "43-46", "14-16", "46-48", "16-20", "12-14", "che fri aff"),
    ("spanish_water_dog", "Spanish Water Dog", "Perro de agua español", "ES", "40-45", "14-18", "44-50", "18-22", "12-14", "loy int wor"),
    ("spanish_mastiff", "Spanish Mastiff", "Mastín español", "ES", "72-80", "50-70", "77-88", "70-100", "10-12", "dig loy pro"),
    ("spanish_greyhound", "Spanish Greyhound", "Galgo español", "ES", "60-68", "20-28", "62-70", "25-30", "12-15", "cal gen res"),
    ("pyrenean_mastiff", "Pyrenean Mastiff", "Mastín del Pirineo", "ES", "72-80", "55-70", "77-81", "70-100", "10-12", "cal pro loy"),
    ("presa_canario", "Presa Canario", "Presa canario", "ES", "56-62", "40-50", "60-66", "50-65", "9-11", "pro con loy"),
    ("catalan_sheepdog", "Catalan Sheepdog", "Pastor catalán", "ES", "45-53", "16-18", "47-55", "18-20", "12-14", "int ale loy"),
    ("ca_de_bou", "Ca de Bou", "Perro de presa mallorquín", "ES", "52-58", "30-34", "55-58", "35-38", "10-12", "con pro cal"),
    ("staffordshire_bull_terrier", "Staffordshire Bull Terrier", "Staffordshire bull terrier", "GB", "36-41", "11-15", "36-41", "13-17", "12-14", "bra aff ten"),
    ("tibetan_mastiff", "Tibetan Mastiff", "Dogo del Tíbet", "TB", "61-66", "32-54", "66-76", "41-73", "10-12", "ind pro res"),
    ("tibetan_terrier", "Tibetan Terrier", "Terrier tibetano", "TB", "36-41", "8-14", "36-41", "8-14", "15-16", "aff sen liv"),
    ("vizsla", "Vizsla", "Braco húngaro", "HU", "53-60", "20-25", "56-64", "20-30", "12-14", "aff gen ene"),
    ("weimaraner", "Weimaraner", "Braco de Weimar", "DE", "57-65", "25-35", "59-70", "30-40", "10-13", "fri fea obe"),
    ("welsh_terrier", "Welsh Terrier", "Terrier galés", "GB", "38-39", "9-10", "38-39", "9-10", "12-15", "fri int ene"),
    ("west_highland_terrier", "West Highland White Terrier", "West Highland white terrier", "GB", "25-28", "6-8", "25-28", "7-10", "13-15", "che loy liv"),
    ("whippet", "Whippet", "Whippet", "GB", "44-51", "11-14", "47-57", "12-18", "12-15", "gen aff pla"),
    ("wirehaired_griffon", "Wirehaired Pointing Griffon", "Grifón Korthals", "FR", "50-55", "16-23", "55-60", "23-30", "12-14", "fri loy obe"),
    ("yorkshire_terrier", "Yorkshire Terrier", "Yorkshire terrier", "GB", "18-20", "2-3", "18-23", "2-3", "11-15", "bra aff ene"),
    ("belgian_malinois", "Belgian Malinois", "Pastor belga malinois", "BE", "56-62", "20-25", "61-66", "25-30", "12-14", "int wor pro"),
    ("belgian_tervuren", "Belgian Tervuren", "Pastor belga tervuren", "BE", "56-62", "20-25", "61-66", "25-30", "12-14", "int ale loy"),
    ("anatolian_shepherd", "Anatolian Shepherd", "Pastor de Anatolia", "TR", "71-79", "40-55", "74-81", "50-65", "11-13", "loy ind pro"),
    ("american_eskimo", "American Eskimo Dog", "Perro esquimal americano", "US", "38-48", "8-16", "38-48", "8-16", "13-15", "int ale pla"),
    ("black_russian_terrier", "Black Russian Terrier", "Terrier ruso negro", "RU", "68-74", "45-59", "72-76", "50-60", "10-11", "con pro int"),
    ("xoloitzcuintli", "Xoloitzcuintli", "Xoloitzcuintle", "MX", "46-60", "11-25", "46-60", "11-25", "13-18", "cal loy ale"),
    ("peruvian_hairless", "Peruvian Hairless Dog", "Perro sin pelo del Perú", "PE", "40-50", "12-23", "40-50", "12-23", "11-12", "aff ale liv"),
    ("fila_brasileiro", "Fila Brasileiro", "Fila brasileño", "BR", "60-70", "40-55", "65-75", "50-60", "9-11", "loy pro bra"),
    ("american_akita", "American Akita", "Akita americano", "US", "61-66", "32-45", "66-71", "45-59", "10-12", "bra loy dig"),
    ("coton_de_tulear", "Coton de Tulear", "Coton de Tuléar", "MG", "22-25", "3-5", "25-30", "4-6", "14-16", "che aff soc"),
    ("bolognese", "Bolognese", "Bichón boloñés", "IT", "25-28", "3-4", "27-30", "3-4", "12-14", "cal aff loy"),
    ("dandie_dinmont", "Dandie Dinmont Terrier", "Dandie Dinmont terrier", "GB", "20-28", "8-11", "20-28", "8-11", "12-15", "ind int aff"),
]

SCHEMA = ('CREATE TABLE doggametable (dog_id INTEGER, dog_name TEXT, dog_image TEXT, origin TEXT, '
          'heightf TEXT, weightf TEXT, heightm TEXT, weightm TEXT, life TEXT, temper TEXT)')
ASSETS, DRAW, RAW, FONT = "src/main/assets", "src/main/res/drawable-nodpi", "src/main/res/raw", "src/main/res/font"
FONTS = {"poppins_regular.ttf": ["/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"],
         "poppins_semibold.ttf": ["/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf",
                                  "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"]}


def make_db(path, lang):  # lang 0 = English, 1 = Spanish
    years = ("years", "años")[lang]
    if os.path.exists(path):
        os.remove(path)
    con = sqlite3.connect(path)
    con.execute(SCHEMA)
    con.executemany("INSERT INTO doggametable VALUES (?,?,?,?,?,?,?,?,?,?)", [
        (i, (en, es)[lang], img, C[cc][lang], hf + " cm", wf + " kg", hm + " cm", wm + " kg",
         "%s %s" % (life, years), ", ".join(T[t][lang] for t in traits.split()))
        for i, (img, en, es, cc, hf, wf, hm, wm, life, traits) in enumerate(B, 1)])
    con.execute("PRAGMA user_version = 1")  # matches SQLiteOpenHelper version 1: no onCreate/onUpgrade
    con.commit()
    con.execute("VACUUM")
    con.close()


def png(path, rgb, shape, size=96):
    """RGBA PNG: one solid shape (0 circle, 1 rounded square) on a transparent background."""
    c, r, m, rad = (size - 1) / 2.0, size * 0.42, size * 0.1, size * 0.18
    rows = []
    for y in range(size):
        row = bytearray(b"\0")  # filter type 0
        for x in range(size):
            if shape == 0:
                inside = (x - c) ** 2 + (y - c) ** 2 <= r * r
            else:
                lo, hi = m + rad, size - 1 - m - rad
                dx, dy = max(lo - x, 0, x - hi), max(lo - y, 0, y - hi)
                inside = m <= x <= size - 1 - m and m <= y <= size - 1 - m and dx * dx + dy * dy <= rad * rad
            row += bytes(rgb) + b"\xff" if inside else b"\0\0\0\0"
        rows.append(bytes(row))

    def chunk(tag, data):
        return struct.pack(">I", len(data)) + tag + data + struct.pack(">I", zlib.crc32(tag + data) & 0xffffffff)
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b""))


def wav(path, freq, secs=0.1, amp=24, rate=8000):
    """8 kHz mono 8-bit PCM tone, quiet, with a short fade in/out."""
    n = int(rate * secs)
    data = bytearray()
    for i in range(n):
        env = min(1.0, i / 80.0, (n - 1 - i) / 80.0)
        data.append(128 + int(round(amp * env * math.sin(2 * math.pi * freq * i / rate))))
    with wave.open(path, "wb") as w:
        w.setnchannels(1), w.setsampwidth(1), w.setframerate(rate), w.writeframes(bytes(data))


def main():
    if not os.path.isdir("src/main"):
        sys.exit("run from the repository root (src/main not found)")
    for d in (ASSETS, DRAW, RAW, FONT):
        os.makedirs(d, exist_ok=True)
    make_db(os.path.join(ASSETS, "dogesp1b.db"), 1)
    make_db(os.path.join(ASSETS, "doging1b.db"), 0)
    golden = 0.618033988749895
    for i, b in enumerate(B):
        hue = (i * golden) % 1.0  # neighbouring ids get far-apart hues
        light = (0.45, 0.6, 0.35)[i % 3]
        rgb = tuple(int(round(v * 255)) for v in colorsys.hls_to_rgb(hue, light, 0.85))
        png(os.path.join(DRAW, b[0] + ".png"), rgb, (i // 3) % 2)
        wav(os.path.join(RAW, b[0] + ".wav"), 300 + 5 * i)
        wav(os.path.join(RAW, b[0] + "2.wav"), 1100 + 5 * i)
    for name, freq, secs in (("ladrar", 220, 0.2), ("enfado", 150, 0.25), ("platillos", 1800, 0.3)):
        wav(os.path.join(RAW, name + ".wav"), freq, secs)
    for dst, srcs in FONTS.items():
        src = next((s for s in srcs if os.path.exists(s)), None)
        if src is None:
            sys.exit("no TTF font found; install the Debian/Ubuntu package fonts-dejavu-core")
        shutil.copyfile(src, os.path.join(FONT, dst))
    print("generated %d breeds" % len(B))


if __name__ == "__main__":
    main()

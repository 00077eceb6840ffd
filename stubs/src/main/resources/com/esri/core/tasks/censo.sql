-- Made-up census data for the stand-in of the census map service and the geocoder (stubs/, see
-- README). Points are in EPSG 25830 (ETRS89 / UTM 30N), the system of the map's max extent.
CREATE TABLE layer0 (ID__Local INTEGER, Secuencial_Local INTEGER, Rotulo TEXT, Descripción_Actividad TEXT, Secciones TEXT,
    DIRECCION TEXT, NOMBRE_DISTRITO TEXT, Aforo INTEGER, x REAL, y REAL);
INSERT INTO layer0 VALUES
    (270001, 1, 'BAR EL MADROÑO', 'Bar restaurante', 'I', 'CALLE MAYOR 10', 'CENTRO', 60, 440150, 4474230),
    (270002, 1, 'BAR LA PLAZA', 'Bar', 'I', 'PLAZA MAYOR 3', 'CENTRO', 0, 440000, 4474120),
    (270003, 1, 'BAR O''DONNELL', 'Cafetería', 'I', 'CALLE O''DONNELL 22', 'RETIRO', NULL, 442300, 4474600),
    (270004, 2, 'NULL', 'Local vacío', NULL, 'CALLE DE ATOCHA 50', 'CENTRO', NULL, 440500, 4473800),
    (270005, 1, 'FERRETERIA ATOCHA', 'Comercio de ferretería', 'G', 'CALLE DE ATOCHA 100', 'CENTRO', 15, 440700, 4473600),
    (270006, 1, 'CLINICA SOL', 'Clínica dental', 'Q,M', 'CALLE MAYOR 20', 'CENTRO', 25, 440080, 4474190);

CREATE TABLE layer1 (ID__Local INTEGER, Epigrafes TEXT, Descripcion TEXT, Seccion TEXT);
INSERT INTO layer1 VALUES
    (270001, '561001', 'Restaurante', 'I'),
    (270001, '563001', 'Bar', 'I'),
    (270002, '563001', 'Bar', 'I'),
    (270006, '862300', 'Actividades odontológicas', 'Q');

CREATE TABLE layer3 (LOCAL INTEGER, Referencia_Expediente TEXT, Tipo_de_Procedimiento TEXT, Fecha_Licencia INTEGER,
    Estado_Tramitacion TEXT);
INSERT INTO layer3 VALUES
    (270001, '500/2015/01234', 'Licencia de actividad', 1425988800000, 'Concedida'),
    (270001, '500/2019/05678', 'Declaración responsable', 1561032000000, NULL),
    (270006, '500/2019/09999', 'Licencia de actividad', 1561032000000, 'En trámite');

CREATE TABLE layer4 (ID INTEGER, LOCAL INTEGER, UBICACIÓN TEXT, PERIODO TEXT, SUP_ES NUMERIC, SUP_RA NUMERIC, MESAS_ES INTEGER,
    MESAS_RA INTEGER, SILLAS_ES INTEGER, SILLAS_RA INTEGER, HORA_INI_LJ_ES TEXT, HORA_FIN_LJ_ES TEXT, HORA_INI_LJ_RA TEXT,
    HORA_FIN_LJ_RA TEXT, HORA_INI_VS_ES TEXT, HORA_FIN_VS_ES TEXT, HORA_INI_VS_RA TEXT, HORA_FIN_VS_RA TEXT);
INSERT INTO layer4 VALUES
    (9001, 270001, 'Acera', 'Anual', 24.5, 0, 6, 0, 24, 0, '10:00', '1:30', '0', '0', '10:00', '2:30', NULL, NULL),
    (9002, 270003, 'Calzada', 'Estacional', 12, 8, 3, 2, 12, 8, '12:00', '0:00', '12:00', '23:00', '12:00', '1:00', '12:00', '0:00');

CREATE TABLE direcciones (direccion TEXT, x REAL, y REAL);
INSERT INTO direcciones VALUES
    ('CALLE MAYOR 1', 440350, 4474260),
    ('CALLE MAYOR 10', 440150, 4474230),
    ('CALLE MAYOR 20', 440080, 4474190),
    ('CALLE DE ATOCHA 10', 440350, 4474000),
    ('CALLE DE ATOCHA 50', 440500, 4473800),
    ('CALLE DE ATOCHA 100', 440700, 4473600),
    ('PLAZA MAYOR 3', 440000, 4474120),
    ('CALLE O''DONNELL 22', 442300, 4474600),
    ('CALLE MAYOR 5, ALCALA DE HENARES', 469200, 4482100);
